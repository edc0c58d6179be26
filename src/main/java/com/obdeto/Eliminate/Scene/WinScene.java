/*
 * Win dialog over a game scene, showing the carried score with a counting animation and offering
 * next level, replay, shop and quit. Level, score and theme come in through the bundle and, for
 * next and replay, are passed on to a fresh GameScene, while the game scene given to the
 * constructor is finished.
 */
package com.obdeto.Eliminate.Scene;

import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.obdeto.Eliminate.audio.SoundManager;
import com.obdeto.Eliminate.entity.NumGroup;
import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.widget.ButtonEntity;

import org.anddev.andengine.entity.primitive.Rectangle;

public class WinScene extends MyDialogScene {
	NumGroup scoreNum;
	int score = 0;
	int level;
	int theme=1;
	String TAG="WinScene";
	ButtonEntity nextButton;
	ButtonEntity replayButton;
	ButtonEntity shopButton;
	ButtonEntity exitButton;
	SingleScreenScene scene;
	public WinScene(SingleScreenScene scene) {
		super();
		this.scene = scene;
	}

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		// Keys missing from a bundle read as -1; with no bundle the fields keep level 0, score 0
		// and theme 1.
		if (bundle!=null) {
			level = bundle.getIntExtra("level", -1);
			score = bundle.getIntExtra("score", -1);
			theme = bundle.getIntExtra("theme", -1);
			Log.d("TAG","score: "+score+"  level: "+ level);
		}
		initView();
	}

	private void initView() {
		// A black rectangle at 0.8 alpha, sized to the scene's right and bottom edges, dims what
		// lies behind before the panel and buttons are attached.
		Rectangle bh = new Rectangle(getX(), getY(), getRightX(), getBottomY());
		bh.setColor(0, 0, 0, 0.8f);
		attachChild(bh);
		PackerSprite bg = new PackerSprite(0, 0, "win_bg");
		bg.setCentrePositionX(getCentreX());
		bg.setCentrePositionY(getCentreY());
		attachChild(bg);

		nextButton = new ButtonEntity(0, 0, "level_next");
		nextButton.setCentrePositionX(bg.getCentreX());
		// The next button is centred 30 above the panel centre; the other three stack below it,
		// each 10 below the previous one's bottom.
		nextButton.setCentrePositionY(bg.getCentreY() - 30);
		nextButton.setOnClickListener(onClickListener);
		attachChild(nextButton);

		replayButton = new ButtonEntity(0, 0, "menu_replay");
		replayButton.setPosition(nextButton.getX(), nextButton.getBottomY()+10);
		replayButton.setOnClickListener(onClickListener);
		attachChild(replayButton);
		
		shopButton = new ButtonEntity(0, 0, "menu_shop");
		shopButton.setPosition(replayButton.getX(), replayButton.getBottomY()+10);
		shopButton.setOnClickListener(onClickListener);
		attachChild(shopButton);
		
		exitButton = new ButtonEntity(0, 0, "menu_quit");
		exitButton.setPosition(shopButton.getX(), shopButton.getBottomY()+10);
		exitButton.setOnClickListener(onClickListener);
		attachChild(exitButton);
		
		initScore(score);
		
	}

	private void initScore(int score) {
		// Detaches any earlier score display before building a new one, so calling this again does
		// not stack numbers.
		detachChild(scoreNum);
		scoreNum = new NumGroup(0, 225, 0, "font_score", this);
		scoreNum.setCentrePositionX(getCentreX()-20);
		scoreNum.setScale(1.2f);
		attachChild(scoreNum);
		scoreNum.updateNumDynamic(score, 1, 0.05f, null);
	}
	

	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {
		@Override
		public void onClick(ButtonEntity buttonEntity, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// The click sound plays for every button, including a next press that is refused.
			SoundManager.getSound().playerSound("button.ogg");
			if (buttonEntity == nextButton) {
				// Only levels below 20 advance: from 19 the next scene gets level 20, while at 20
				// a toast is shown and both scenes stay open.
				if (level<20) {
					scene.finish();
					SceneBundle bundle = new SceneBundle();
					bundle.putIntExtra("level", level+1);
					bundle.putIntExtra("score", score);
					bundle.putIntExtra("theme", theme);
					startScene(new GameScene(), bundle);
					finish();
				}else {
					Toast.makeText(getActivity(), "最高关卡已破，已无下一关！", Toast.LENGTH_SHORT).show();
				}
			}else if (buttonEntity == replayButton) {
				scene.finish();
				// Replay starts the finished level again, with the same score and theme.
				SceneBundle bundle = new SceneBundle();
				bundle.putIntExtra("level", level);
				bundle.putIntExtra("score", score);
				bundle.putIntExtra("theme", theme);
				startScene(new GameScene(), bundle);
				finish();
			}else if (buttonEntity == shopButton) {
				// Shop opens on top without finishing this dialog or the game scene.
				startScene(new MallScene());
			}else if (buttonEntity == exitButton) {
				// Quit finishes the game scene and this dialog and returns to the menu.
				scene.finish();
				startScene(new MenuScene());
				finish();	
			}


		}
	};
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			return false;
		}
		return super.onKeyUp(keyCode, event);
	}

}
