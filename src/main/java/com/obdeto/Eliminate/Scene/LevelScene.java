/*
 * Shows the level maps as five LevelGroup pages, and only one page is flagged as displayed at a
 * time. The shown page sits at displayX, and the others are parked off-screen. Arrow buttons page
 * with a 0.2 s slide. A drag goes through SurfaceScrollDetector into onScroll. While the finger
 * moves, the shown page and its neighbours follow it. On release, they snap to the next or
 * previous page if the drag went past 50 units, and back otherwise. The PointGroup indicator
 * tracks the page index, and each arrow hides at its end.
 */
package com.obdeto.Eliminate.Scene;

import android.view.KeyEvent;

import com.obdeto.Eliminate.audio.SoundManager;
import com.obdeto.Eliminate.entity.LevelGroup;
import com.obdeto.Eliminate.entity.PointGroup;
import com.obdeto.Eliminate.entity.ScaleButton;
import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.widget.ButtonEntity;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;

public class LevelScene extends SingleScreenScene implements
		ScrollDetector.IScrollDetectorListener, Scene.IOnSceneTouchListener {
	/**
	 * Fed every scene touch by onSceneTouchEvent and reports drags to onScroll.
	 */
	SurfaceScrollDetector mScrollDetector;
	/**
	 * 当前累计滑动距离
	 */
	private float mCurrentX = 0;
	/**
	 * 翻页距离
	 */
	private float pageTurningDistance = 50;
	/**
	 * 地图关卡数组
	 */
	private List<LevelGroup> levelGroups;
	/**
	 * 三个关卡
	 */
	private LevelGroup leftLevelGroup, middleLevelGroup, rightLevelGroup;
	/**
	 * 当前显示关卡index
	 */
	private int displayIndex;
	/**
	 * 关卡X坐标
	 */
	private float levelGroupLeftX, levelGroupMiddleX, levelGroupRightX;
	/**
	 * 当前页指示点
	 */
	private PointGroup mPointGroup;
	ScaleButton leftButton;
	ScaleButton rightButton;

	ScaleButton back;

	/**
	 * Same value as levelGroupMiddleX; the arrow-button paths slide pages to it.
	 */
	private float displayX;

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);

		// The list must exist before initView adds the pages, and moveIn reads page 0 from it
		// afterwards.
		levelGroups = new ArrayList<LevelGroup>();

		mScrollDetector = new SurfaceScrollDetector(this);

		setOnSceneTouchListener(this);

		initView();

		moveIn();
	}

	private void initView() {
		// 设置背景
		PackerSprite bg = new PackerSprite(0, 0, "set_bg");
		setBackground(bg);
		// 地图
		PackerSprite levelFont = new PackerSprite(0, 50, "level_font");
		levelFont.setCentrePositionX(this.getCentreX());
		attachChild(levelFont);
		// 关卡
		LevelGroup levelGroup1 = new LevelGroup(0, 0, "level_1_map", this);
		levelGroup1.setCentrePosition(getCentreX(), getCentreY());
		// Page 1 starts centred and flagged as displayed; the other pages start with their left
		// edge on the scene's right edge, off-screen.
		levelGroup1.setDisplay(true);
		attachChild(levelGroup1);
		levelGroups.add(levelGroup1);

		// 关卡X坐标
		levelGroupLeftX = getLeftX() - levelGroup1.getWidth();
		levelGroupMiddleX = levelGroup1.getLeftX();
		levelGroupRightX = getRightX();
		// 显示X坐标
		displayX = levelGroup1.getLeftX();
		// 左键
		leftButton = new ScaleButton(getCentreX() - 220, getY(), "menu_arrow_left");
		leftButton.setOnClickListener(onClickListener);
		leftButton.setCentrePositionY(getCentreY());
		// Hidden at start because the first page is shown.
		leftButton.setVisible(false);
		attachChild(leftButton);
		// 右键
		rightButton = new ScaleButton(getCentreX() + 175, getY(), "menu_arrow_right");
		rightButton.setOnClickListener(onClickListener);
		rightButton.setCentrePositionY(getCentreY());
		attachChild(rightButton);

		// 关卡地图
		LevelGroup levelGroup2 = new LevelGroup(0, 0, "level_2_map", this);
		levelGroup2.setLeftPositionX(getRightX());
		levelGroup2.setCentrePositionY(getCentreY());
		attachChild(levelGroup2);
		levelGroups.add(levelGroup2);

		LevelGroup levelGroup3 = new LevelGroup(0, 0, "level_3_map", this);
		levelGroup3.setLeftPositionX(getRightX());
		levelGroup3.setCentrePositionY(getCentreY());
		attachChild(levelGroup3);
		levelGroups.add(levelGroup3);

		LevelGroup levelGroup4 = new LevelGroup(0, 0, "level_4_map", this);
		levelGroup4.setLeftPositionX(getRightX());
		levelGroup4.setCentrePositionY(getCentreY());
		attachChild(levelGroup4);
		levelGroups.add(levelGroup4);

		LevelGroup levelGroup5 = new LevelGroup(0, 0, "level_5_map", this);
		levelGroup5.setLeftPositionX(getRightX());
		levelGroup5.setCentrePositionY(getCentreY());
		attachChild(levelGroup5);
		levelGroups.add(levelGroup5);

		// 返回键
		back = new ScaleButton(getCentreX() + 95, getBottomY()  - 50, "menu_back");
		back.setBottomPositionY( getBottomY() - 30);
		back.setOnClickListener(onClickListener);
		attachChild(back);

		// Built after all five pages are added, so it gets one dot per page.
		mPointGroup = new PointGroup(0, getBottomY() - 200, levelGroups.size());
		mPointGroup.setCentrePositionX(getCentreX() - 70);
		mPointGroup.setPointPage(0);
		attachChild(mPointGroup);
		
		// Looping music is called with 1 here and in onResume, and with 0 in onPause.
		SoundManager.getSound().playerSoundLooping("level_bg.mp3", 1);
	}

	/**
	 * 关卡进入特效
	 */
	private void moveIn() {
		// Slides page 0 in from the scene's right edge to displayX over 0.3 s.
		MoveXModifier modifier = new MoveXModifier(0.3f, getRightX(), displayX);
		levelGroups.get(0).registerEntityModifier(modifier);
	}

	@Override
	public void onScroll(ScrollDetector pScrollDetector, TouchEvent pTouchEvent,
			float pDistanceX, float pDistanceY) {
		if (pTouchEvent.isActionMove()) {
			// mCurrentX adds up this drag's movement, and its sign later picks the direction:
			// below zero means a leftward drag toward the next page.
			mCurrentX = mCurrentX + pDistanceX;
			leftButton.setEnabled(false);
			rightButton.setEnabled(false);
			// Neighbours are looked up again on every move event, and initGroup also turns off
			// page clicks while the drag lasts.
			initGroup();
			middleLevelGroup.setLeftPositionX(middleLevelGroup.getLeftX()
					+ pDistanceX);
			// At the ends the missing neighbour is the shown page itself, which has already moved.
			if (leftLevelGroup != middleLevelGroup) {
				leftLevelGroup.setLeftPositionX(leftLevelGroup.getLeftX()
						+ pDistanceX);
			}
			if (rightLevelGroup != middleLevelGroup) {
				rightLevelGroup.setLeftPositionX(rightLevelGroup.getLeftX()
						+ pDistanceX);
			}
		} else if (pTouchEvent.isActionUp()) {
			// 整体左滑
			if (mCurrentX < 0) {
				// With a turning distance of 50, a drag of -60 turns to the next page and -40
				// snaps back.
				if (Math.abs(mCurrentX) > pageTurningDistance) {
					// On the last page the right neighbour is the page itself, so the page only
					// slides back to the middle.
					if (middleLevelGroup != rightLevelGroup) {
						middleLevelGroup.moveTo_x(0.1f,
								middleLevelGroup.getLeftX(), levelGroupLeftX);
						middleLevelGroup.setDisplay(false);

						rightLevelGroup.moveTo_x(0.1f,
								rightLevelGroup.getLeftX(), levelGroupMiddleX);
						rightLevelGroup.setDisplay(true);
						mPointGroup.setPointPage(displayIndex + 1);
						// For example, moving from index 3 to index 4, the last page, hides the
						// right arrow.
						if(displayIndex + 1 == levelGroups.size() - 1){
							rightButton.setVisible(false);
						}
						leftButton.setVisible(true);
					} else {
						middleLevelGroup.moveTo_x(0.1f,
								middleLevelGroup.getLeftX(), levelGroupMiddleX);
					}
				} else {
					middleLevelGroup.moveTo_x(0.1f,
							middleLevelGroup.getLeftX(), levelGroupMiddleX);
					// On the last page the right neighbour is the page itself: it only snaps back.
					if (rightLevelGroup != middleLevelGroup) {
						rightLevelGroup.moveTo_x(0.1f,
								rightLevelGroup.getLeftX(), levelGroupRightX);
					}
				}
				leftLevelGroup.setLeftPositionX(levelGroupLeftX);
			} else {
				// 整体右滑
				if (mCurrentX > pageTurningDistance) {
					if (middleLevelGroup != leftLevelGroup) {
						middleLevelGroup.moveTo_x(0.1f,
								middleLevelGroup.getLeftX(), levelGroupRightX);
						middleLevelGroup.setDisplay(false);

						leftLevelGroup.moveTo_x(0.1f,
								leftLevelGroup.getLeftX(), levelGroupMiddleX);
						leftLevelGroup.setDisplay(true);
						mPointGroup.setPointPage(displayIndex - 1);
						// For example, moving from index 1 to index 0 hides the left arrow.
						if(displayIndex - 1 == 0){
							leftButton.setVisible(false);
						}
						rightButton.setVisible(true);
					} else {
						middleLevelGroup.moveTo_x(0.1f,
								middleLevelGroup.getLeftX(), levelGroupMiddleX);
					}
				} else {
					middleLevelGroup.moveTo_x(0.1f,
							middleLevelGroup.getLeftX(), levelGroupMiddleX);
					// On the first page the left neighbour is the page itself: it only snaps back.
					if (leftLevelGroup != middleLevelGroup) {
						leftLevelGroup.moveTo_x(0.1f,
								leftLevelGroup.getLeftX(), levelGroupLeftX);
					}
				}
				rightLevelGroup.setLeftPositionX(levelGroupRightX);
			}

			// After release, page clicks and the arrows are turned back on and the drag total is
			// cleared for the next gesture.
			for (int i = 0; i < levelGroups.size(); i++) {
				levelGroups.get(i).setClickEnabled(true);
			}
			leftButton.setEnabled(true);
			rightButton.setEnabled(true);
			mCurrentX = 0;
		}
	}

	/**
	 * 初始化关卡组
	 */
	private void initGroup() {
		// Finds the displayed page and its neighbours; at the ends the missing neighbour is the
		// page itself, so index 0 gets left = page 0 and index 4 gets right = page 4. If several
		// pages were flagged, the last one would win.
		for (int i = 0; i < levelGroups.size(); i++) {
			levelGroups.get(i).setClickEnabled(false);
			if (levelGroups.get(i).isDisplay()) {
				middleLevelGroup = levelGroups.get(i);
				displayIndex = i;

				if (i == 0) {
					leftLevelGroup = levelGroups.get(i);
				} else {
					leftLevelGroup = levelGroups.get(i - 1);
				}

				if (i == levelGroups.size() - 1) {
					rightLevelGroup = levelGroups.get(i);
				} else {
					rightLevelGroup = levelGroups.get(i + 1);
				}
			}
		}
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pTouchEvent) {
		mScrollDetector.onTouchEvent(pTouchEvent);
		// Returns false, so the scene does not report the touch as handled.
		return false;
	}

	/**
	 * 按钮响应监听
	 */
	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {

		@Override
		public void onClick(ButtonEntity pEntity, float pX, float pY) {
			SoundManager.getSound().playerSound("button.ogg");
			if (pEntity == leftButton) {
				for (int i = 0; i < levelGroups.size(); i++) {
					if (levelGroups.get(i).isDisplay()) {
						// On the first page nothing moves, and the return also skips the
						// "button_bo.ogg" sound.
						if (i - 1 < 0) {
							return;
						}
						if (!rightButton.isVisible()) {
							rightButton.setVisible(true);
						}
						levelGroups.get(i).setDisplay(false);
						levelGroups.get(i - 1).setDisplay(true);
						mPointGroup.setPointPage(i - 1);
						// The current page slides from displayX to the scene's right edge, while
						// the previous page slides from wherever it is to displayX.
						levelGroups
								.get(i)
								.moveTo_x(0.2f, displayX, getRightX());
						levelGroups
								.get(i - 1)
								.moveTo_x(0.2f, levelGroups.get(i - 1).getLeftX(),
										displayX);
						if(i == 1 ){
							leftButton.setVisible(false);
						}

						break;
					}
				}
				SoundManager.getSound().playerSound("button_bo.ogg");
			} else if (pEntity == rightButton) {
				for (int i = 0; i < levelGroups.size(); i++) {
					if (levelGroups.get(i).isDisplay()) {
						if (i + 1 >= levelGroups.size()) {
							return;
						}
						if (!leftButton.isVisible()) {
							leftButton.setVisible(true);
						}
						levelGroups.get(i).setDisplay(false);
						levelGroups.get(i + 1).setDisplay(true);
						mPointGroup.setPointPage(i + 1);
						// The current page slides to one page width past the left edge, which is
						// the same spot as levelGroupLeftX.
						levelGroups
								.get(i)
								.moveTo_x(0.2f, displayX,
										getLeftX() - levelGroups.get(i).getWidth());
						levelGroups
								.get(i + 1)
								.moveTo_x(0.2f, levelGroups.get(i + 1).getLeftX(),
										displayX);
						if( i + 1 == levelGroups.size() - 1){
							rightButton.setVisible(false);
						}
						// Without this break the loop would reach page i + 1, which is now
						// displayed, and turn again, running all the way to the last page.
						break;
					}
				}

				SoundManager.getSound().playerSound("button_bo.ogg");
			} else if (pEntity == back) {
				SoundManager.getSound().playerSound("button.ogg");
				// MenuScene is started before this scene finishes.
				startScene(new MenuScene());
				finish();
			}
		}
	};

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is ignored here; leaving goes through the back button.
			return false;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Stops the level music while paused; onResume starts it again.
		SoundManager.getSound().playerSoundLooping("level_bg.mp3", 0);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		SoundManager.getSound().playerSoundLooping("level_bg.mp3", 1);
		
	}
}
