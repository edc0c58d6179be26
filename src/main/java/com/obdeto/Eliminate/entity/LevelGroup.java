/*
 * Shows one selectable map on the level screen as a group holding a button, a best-score box and a
 * lock icon. The map number comes from the button's region name, and saved data read through Share
 * decides whether the lock or the score box is shown. A click either opens a game for that map or,
 * while the map is locked, offers to unlock it for 3000 gold. A successful purchase saves the
 * unlock and reruns initLock so the group updates in place.
 */
package com.obdeto.Eliminate.entity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.obdeto.Eliminate.Scene.GameScene;
import com.obdeto.Eliminate.Scene.Layout.ScoreLayout;
import com.obdeto.Eliminate.Scene.LevelScene;
import com.obdeto.Eliminate.Scene.ToastScene;
import com.obdeto.Eliminate.audio.SoundManager;
import com.obdeto.Eliminate.tool.Share;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ClickDetector;

public class LevelGroup extends ViewGroupEntity implements
		ClickDetector.IClickDetectorListener
{
	LevelScene mLevelScene;
	private String mPackerTiledTextureRegionIndexStr;
	levelButton level;
	ScoreLayout scoreBox;
	PackerSprite lock;// 锁
	private boolean isLock;// 此关卡状态
	int whichMap;// 代表第几张地图
	/**
	 * Set and read by callers; nothing in this class changes it.
	 */
	private boolean isDisplay;// 此关卡是否正在显示


	public LevelGroup(float pX, float pY,
			String pPackerTiledTextureRegionIndexStr, LevelScene pLevelScene)
	{
		super(pX, pY);
		this.mPackerTiledTextureRegionIndexStr = pPackerTiledTextureRegionIndexStr;
		mLevelScene = pLevelScene;
		initView();

	}

	private void initView()
	{

		level = new levelButton(0, 0, mPackerTiledTextureRegionIndexStr);
		attachChild(level);
		level.setOnClickDetectorListener(this);
		
		whichMap = whichMap();
		// The score box sits 10 above the group's bottom edge, measured after the button is
		// attached, and stays hidden until initLock finds a saved score.
		scoreBox = new ScoreLayout(-6, 0, mLevelScene, whichMap);
		scoreBox.setBottomPositionY(getBottomY() - 10);
		scoreBox.setVisible(false);
		attachChild(scoreBox);


		lock = new PackerSprite(0, 0, "menu_lock");
		// Pinned to the group's bottom-right corner.
		lock.setBottomPositionY(getBottomY());
		lock.setRightPositionX(getRightX());
		attachChild(lock);
		initLock();

	}

	/**
	 * When unlocked, hides the lock and shows the score box only if the saved best score for this
	 * map is above zero. When locked, shows the lock and leaves the score box as it is.
	 */
	private void initLock()
	{
		if (Share.getThemeLock(mLevelScene.getActivity(), whichMap) == false)
		{
			isLock = false;
			lock.setVisible(false);
			if (Share.getMaxScore(mLevelScene.getActivity(), whichMap) > 0)
			{
				scoreBox.setVisible(true);
				
			}
			
		} else
		{
			lock.setVisible(true);
			isLock = true;

		}
	}


	/**
	 * Maps "level_N_map" for N from 1 to 5 to N; any other region name falls back to map 1.
	 */
	private int whichMap()
	{
		int mapId = 1;
		if (mPackerTiledTextureRegionIndexStr.equals("level_1_map"))
		{
			mapId = 1;
		} else if (mPackerTiledTextureRegionIndexStr.equals("level_2_map"))
		{
			mapId = 2;
		} else if (mPackerTiledTextureRegionIndexStr.equals("level_3_map"))
		{
			mapId = 3;
		} else if (mPackerTiledTextureRegionIndexStr.equals("level_4_map"))
		{
			mapId = 4;
		} else if (mPackerTiledTextureRegionIndexStr.equals("level_5_map"))
		{
			mapId = 5;
		}
		return mapId;
	}

	public void moveTo_x(float pDuration, float pFromX, float pToX)
	{
		MoveXModifier moveXModifier = new MoveXModifier(pDuration, pFromX,
				pToX);
		registerEntityModifier(moveXModifier);
	}

	private void setGameAction()
	{

		// Unlike whichMap(), this chain has no fallback, so a region name outside the five known
		// ones starts nothing.
		if (mPackerTiledTextureRegionIndexStr.equals("level_1_map"))
		{

			setGame(1);
		} else if (mPackerTiledTextureRegionIndexStr.equals("level_2_map"))
		{

			setGame(2);
		} else if (mPackerTiledTextureRegionIndexStr.equals("level_3_map"))
		{

			setGame(3);
		} else if (mPackerTiledTextureRegionIndexStr.equals("level_4_map"))
		{

			setGame(4);
		} else if (mPackerTiledTextureRegionIndexStr.equals("level_5_map"))
		{

			setGame(5);
		}

	}

	private void setGame(int mapId)
	{
		// A locked map goes to the purchase dialog, and an unlocked one starts a game with its
		// number as the theme.
		if (isLock == false)
		{
			if (mapId == 1)
			{
				startGame(1);
			} else if (mapId == 2)
			{
				startGame(2);
			} else if (mapId == 3)
			{
				startGame(3);
			} else if (mapId == 4)
			{
				startGame(4);
			} else if (mapId == 5)
			{
				startGame(5);
			}
		} else
		{
			toastBuy();
		}

	}

	

	@Override
	public void onClick(ClickDetector pClickDetector, TouchEvent pTouchEvent)
	{
		setGameAction();
		SoundManager.getSound().playerSound("button_bo.ogg");

	}


	/**
	 * Sends level 1, score 0 and the chosen theme to a new GameScene. It then opens a ToastScene
	 * and finishes the level scene.
	 */
	private void startGame(int theme)
	{
		SceneBundle bundle = new SceneBundle();
		bundle.putIntExtra("level", 1);
		bundle.putIntExtra("score", 0);
		bundle.putIntExtra("theme", theme);
		mLevelScene.startScene(new GameScene(), bundle);
		mLevelScene.startScene(new ToastScene());
		mLevelScene.finish();
	}

	

	public boolean isDisplay()
	{
		return isDisplay;
	}

	public void setDisplay(boolean isDisplay)
	{
		this.isDisplay = isDisplay;
	}

	public void setClickEnabled(boolean enabled)
	{
		// The button owns the click detector that initView wired to this group.
		level.setEnabled(enabled);
	}

	private void which(){
		
	}
	private void toastBuy()
	{
		
		// Asks whether to spend 3000 gold to unlock the map; cancelling does nothing.
		new AlertDialog.Builder(mLevelScene.getActivity()).setTitle("提示").setMessage("是否花费3000金币开通本关卡？").setPositiveButton("确定", new DialogInterface.OnClickListener()
	            {
	                public void onClick(DialogInterface dialog, int which)
	                {
	                	// Example: with 3500 gold, 500 is stored, the map is saved as unlocked and
	                	// initLock hides the lock. With 2500 gold the check fails and only the
	                	// not-enough-gold message shows.
	                	if (Share.getMyGold(mLevelScene.getActivity()) - 3000 >= 0)
	        			{ 
	        				Share.setMyGold(mLevelScene.getActivity(), Share.getMyGold(mLevelScene.getActivity()) - 3000);
	        				Toast.makeText(mLevelScene.getActivity(),"场景" + whichMap(), Toast.LENGTH_SHORT).show();
	        				Share.setThemeLock(mLevelScene.getActivity(), whichMap(), false);
							initLock();
						} else
						{
							Toast.makeText(mLevelScene.getActivity(),"您的金币值不足开通此关卡", Toast.LENGTH_SHORT).show();
						}
	                	
	                	
	                }
	            }).setNegativeButton("取消", new DialogInterface.OnClickListener()
	            {
	                public void onClick(DialogInterface dialog, int which)
	                { 
	                }
	            }).show();
		
		
	}
}
