/*
 * Runs one level of a falling-bird matching board. Birds sit in a grid owned by GridsControl, a
 * timer keeps dropping a row of waiting birds from above, and the player drags single birds into
 * gaps or drags one of four stocked props onto the board. Each frame, onManagedUpdate ages pending
 * match groups, scores and removes them, advances the target bar, and pushes a fresh row up from
 * the bottom when few birds remain. The static action flag gates input and is switched off around
 * drops, shifts, prop drags and the end screens, while flag makes the win or loss path fire once.
 * onCreate must build the grid before the props and the labels placed beside them, and input opens
 * only when the board's three-second slide-in finishes.
 */
package com.obdeto.Eliminate.Scene;

import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.obdeto.Eliminate.Scene.Layout.BirdLayout;
import com.obdeto.Eliminate.Scene.Layout.GameBgLayout;
import com.obdeto.Eliminate.Scene.Layout.LevelNumLayout;
import com.obdeto.Eliminate.Scene.Layout.PorpNumLayout;
import com.obdeto.Eliminate.Scene.Layout.TopLayout;
import com.obdeto.Eliminate.audio.SoundManager;
import com.obdeto.Eliminate.entity.BirdSprite;
import com.obdeto.Eliminate.entity.MyBarLayout;
import com.obdeto.Eliminate.entity.NumGroup;
import com.obdeto.Eliminate.entity.NumLayout;
import com.obdeto.Eliminate.entity.PropSprite;
import com.obdeto.Eliminate.entity.ReList;
import com.obdeto.Eliminate.entity.ScaleButton;
import com.obdeto.Eliminate.manage.AGrid;
import com.obdeto.Eliminate.manage.GridsControl;
import com.obdeto.Eliminate.tool.Calculation;
import com.obdeto.Eliminate.tool.Share;
import com.obdeto.Eliminate.utils.BirdColor;
import com.obdeto.Eliminate.utils.Constant;
import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.widget.ButtonEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class GameScene extends SingleScreenScene {
	ScaleButton pauseButton;
	BirdLayout birdLayout;
	MyBarLayout barLayout;

	/**
	 * Waiting birds above the grid, one slot per column. A null slot is empty and is refilled by
	 * addTopBird; a slot is cleared when its bird is handed to the grid.
	 */
	BirdSprite topBirds[] = new BirdSprite[Constant.Max_Column];
	BirdSprite bottomBirds[] = new BirdSprite[Constant.Max_Column];
	/**
	 * Scratch list for one push-up: the new bottom birds plus every bird already in their columns.
	 * It is filled and emptied within addBottomBird.
	 */
	List<BirdSprite> upBirdList = new ArrayList<BirdSprite>();
	int score = 0;
	int level = 1;
	/**
	 * Set by removeBird when the grid is full, no match is pending and every top slot is taken. It
	 * is static, so onStart and onStartGame reset it for a new run.
	 */
	public static boolean isOver = false;
	int theme = 1;
	NumGroup scoreNum;
	/**
	 * Birds to clear for the win. It is recomputed from the level in onCreate and used as the
	 * bar's divisor.
	 */
	float taskCount = 100;// 目标
	/**
	 * Cleared-bird count compared against taskCount. This class only reads it and zeroes it; being
	 * static, it outlives the scene until onStart, onStartGame or onDestroy resets it.
	 */
	public static int removeBirdCount = 0;
	GameScene gameScene;
	Handler handler = new Handler();

	/**
	 * Repeating timer that calls topBird. It is built with the initial level 1 (21 seconds) and
	 * reset to 22 - level when the intro ends, so level 5 gives a drop every 17 seconds.
	 */
	TimerHandler timeHandler = new TimerHandler(22 - level, true,
			new ITimerCallback() {
				public void onTimePassed(final TimerHandler timeHandler) {
					topBird();
				}
			});
	Random random = new Random();
	/**
	 * Bird the finger currently holds, or null when none. The prop sprites refuse to start a drag
	 * while it is set.
	 */
	BirdSprite birdSprite = null;
	/**
	 * Cell the held bird was picked from, or -1 when no bird is held.
	 */
	int mRow, mCol;
	GridsControl control;

	PackerSprite winOrFail, levelTexture;
	LevelNumLayout levelNum;// 完成任务提示
	/**
	 * One-shot end guard. It is cleared on the first win or loss so neither path runs twice; while
	 * it is false, no top drop and no push-up happens.
	 */
	boolean flag = true;
	/**
	 * Static input gate, shared with the prop sprites. Board touches are ignored and the pause
	 * button does nothing while it is false.
	 */
	public static boolean action = false; // 是否可以进行操作
	GameBgLayout bgLayout;
	// 辅助道具信息
	PackerSprite propSBird;
	PropSprite propLightBird;
	PackerSprite propCBird;
	PropSprite propCrossBird;
	PackerSprite propFBird;
	PropSprite propFireBird;
	PackerSprite propBBird;
	PropSprite propBombBird;

	// 点赞火瓶颜色变化
	PackerSprite lightBlackBird;
	PackerSprite crossBlackBird;
	PackerSprite fireBlackBird;
	PackerSprite bombBlackBird;

	// 已有道具数量
	PorpNumLayout lightNumLayout;
	PorpNumLayout crossNumLayout;
	PorpNumLayout fireNumLayout;
	PorpNumLayout bombNumLayout;

	// 计算出第一个灰的X的坐标
	public static float Point_Left_X;

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		if (bundle != null) {
			// Missing extras fall back to -1. With no bundle at all, the defaults level 1, score 0
			// and a target of 100 remain.
			level = bundle.getIntExtra("level", -1);
			score = bundle.getIntExtra("score", -1);
			theme = bundle.getIntExtra("theme", -1);
			// The target rises by 50 every four levels through integer division: level 3 gives
			// 100, level 4 gives 150, and level 9 gives 100 + 2 * 50 = 200.
			taskCount = 100 + (level / 4) * 50;
		}
		gameScene = this;
		// Left edge of the board, centring a width of Constant.grid_X inside the screen width.
		// Static and read by the prop drop checks, so it must be set before initPropBird.
		Point_Left_X = (getRightX() - Constant.grid_X) / 2;
		// 设置背景
		PackerSprite bg = new PackerSprite(0, 0, BirdColor.getMapRegion(theme));// 游戏界面背景图
		bg.setCentrePositionX(getCentreX());
		bg.setBottomPositionY(getBottomY());
		this.attachChild(bg);
		// 加载顶部
		TopLayout layout = new TopLayout(0, 0);
		layout.setPosition((getRightX() - layout.getWidth()) / 2, getY());
		this.attachChild(layout);
		// 加载时间栏
		barLayout = new MyBarLayout(getCentreX() - 190, getY() + 235,
				"game_mistime_line", "game_mistime_left", "time_box", this,
				(int) taskCount);
		attachChild(barLayout);
		// 加载格子
		initListBird();

		// 加载辅助道具
		initPropBird();
		
		//加载网格
		bgLayout = new GameBgLayout(0, 0, getRightX(), getBottomY());
		// Attached after the birds and the props, so it draws above them.
		this.attachChild(bgLayout);
		// 暂停
		pauseButton = new ScaleButton(layout.getRightX() - 65, getY() + 40,
				"game_pause");
		pauseButton.setOnClickListener(onClickListener);
		this.attachChild(pauseButton);

		// 关卡矿
		levelTexture = new PackerSprite(0, 0, "font_game_level");
		// Positioned from propLightBird, so initPropBird has to run before this.
		levelTexture.setPosition(propLightBird.getRightX() + 15,
				propLightBird.getY() + 7);
		attachChild(levelTexture);
		// 第几关
		NumLayout levelNum = new NumLayout(0, 0, level, false, "font_level");
		levelNum.setPosition(levelTexture.getRightX(), levelTexture.getY() + 4);
		this.attachChild(levelNum);
		//分数
		scoreNum = new NumGroup(0, 0, 0, "font_score", this);
		scoreNum.setPosition(levelTexture.getX() + 2,
				levelTexture.getBottomY() + 7);
		this.attachChild(scoreNum);
		initScoreNum(score);
		

		// Draws the bar for the current removeBirdCount before play starts.
		initProgressBar();

		// Slides birdLayout from the screen's centre height up to the top over 3 seconds. Only
		// when the slide ends is the grid checked, the target shown, input opened, the top row
		// filled, the drop timer started and the background loop played.
		MoveModifier modifier = new MoveModifier(3, 0, 0, getCentreY(), getY(),
				new MoveModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> iModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> iModifier, IEntity pItem) {
						control.checkMap();
						initToast((int) taskCount);
						action = true;
						addTopBird();
						timeHandler.setTimerSeconds(22 - level);
						gameScene.registerUpdateHandler(timeHandler);

						SoundManager.getSound().playerSoundLooping(
								"game_bg.ogg", 1);
					}
				});
		birdLayout.registerEntityModifier(modifier);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Empties the shared bird list and stops the drop timer, so no timer callback touches this
		// scene after it is gone. The static count is zeroed for the next level.
		control.getmMap().clear();
		gameScene.unregisterUpdateHandler(timeHandler);
		gameScene.setIgnoreTouch(true);
		removeBirdCount = 0;
	}

	/**
	 * Timer callback that does nothing once the level has ended. It shakes every waiting top bird,
	 * drops them into the grid one second later, and refills the empty top slots 1.5 seconds after
	 * that.
	 */
	private void topBird() {
		if (flag) {
			int k = topBirds.length;
			for (int i = 0; i < k; i++) {
				BirdSprite topBird = topBirds[i];
				if (topBird != null) {
					topBird.shock(0);
				}
			}

			// Posted a second later to the main-thread Handler, the thread that also runs the
			// frames and the touches, so the drop never races a drag or the grid checks.
			handler.postDelayed(new Runnable() {
				public void run() {
					int k = topBirds.length;
					for (int i = 0; i < k; i++) {
						BirdSprite oneRowbird = control.getAGrids(0, i)
								.getBirdSprite();
						// A column takes its top bird only while input is open and its row-0 cell
						// is empty. Otherwise the bird keeps waiting, and addTopBird leaves that
						// slot alone.
						if (action && oneRowbird == null) {
							// If the finger holds a bird in row 0 of this very column, the drag is
							// ended by snapping that bird to its cell instead of dropping the top
							// bird onto it.
							if (birdSprite != null && birdSprite.getmRow() == 0
									&& birdSprite.getmCol() == i) {
								action = false;
								birdSprite.setPosition(Calculation
										.calColumnX(birdSprite.getCentreX()),
										Calculation.calRowY(birdSprite
												.getCentreY()));
							} else {
								BirdSprite topBird = topBirds[i];
								if (topBird != null) {
									topBird.setBirdState(BirdSprite.STATE_DOWN);
									control.getmMap().add(topBird);
									topBirds[i] = null;
								}
							}
						}
					}

					// A bird still held anywhere in row 0 after the drop is snapped to its cell
					// with input closed. Input is reopened just below, once the map check has run.
					if (birdSprite != null && birdSprite.getmRow() == 0) {
						action = false;
						birdSprite.setPosition(
								Calculation.calColumnX(birdSprite.getCentreX()),
								Calculation.calRowY(birdSprite.getCentreY()));
					}

					control.checkMap();
					action = true;
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							addTopBird();
						}

					}, 1500);
				}
			}, 1000);
		}
	}

	/*
	 * 初始化格子及鸟
	 */
	private void initListBird() {
		birdLayout = new BirdLayout(0, 0, getRightX(),
				getBottomY() + 64);
		control = new GridsControl(birdLayout, this);
		// Fills Constant.Col by Constant.Row birds starting at grid row 5, so rows 0 to 4 begin
		// empty. Each bird gets a random type from 0 to 6.
		for (int i = 0; i < Constant.Col; i++) {
			for (int j = 0; j < Constant.Row; j++) {
				initBird(i * Constant.Bird_Per_Width + Point_Left_X,
						Constant.Point_TopLeft_Y
								+ (j + 5) * Constant.Bird_Per_Height, i, j + 5);
			}
		}
		this.attachChild(birdLayout);
		// Placed at the screen's centre height; the slide-in set up in onCreate then moves it up
		// to the top.
		birdLayout.setPosition(0, getCentreY());
	}

	/**
	 * Only empty slots of topBirds get a new bird, so repeated calls never stack two in a column.
	 * STATE_READY keeps them waiting above the grid.
	 */
	private void addTopBird() {

		// Fills a single row, since i only takes 0, at y = 148. Only null slots get a bird.
		for (int i = 0; i < 1; i++) {
			for (int j = 0; j < Constant.Max_Column; j++) {
				if (topBirds[j] == null) {

					BirdSprite birdSprite = new BirdSprite(j * AGrid.Width
							+ Point_Left_X, 148 + i * AGrid.Height,
							random.nextInt(7), this, birdLayout, control, handler);
					birdSprite.setBirdState(BirdSprite.STATE_READY);
					topBirds[j] = birdSprite;
					birdLayout.attachChild(birdSprite);
				}
			}
		}
	}

	/**
	 * Pushes one new row up from the bottom. Every column whose row-0 cell is empty gets a bird
	 * created at Constant.grid_Y, and that bird plus every bird in its column is released from its
	 * cell and set to STATE_UP before birdLayout.initUpMove moves them. The caller, up(), has
	 * already closed input, and input reopens 510 ms later.
	 */
	private void addBottomBird() {
		for (int i = 0; i < 1; i++) {
			for (int j = 0; j < Constant.Max_Column; j++) {
				// Columns whose row-0 cell holds a bird are skipped, and their birds stay in
				// place.
				if (!control.getAGrids(0, j).isHaveBird()) {
					BirdSprite birdSprite = new BirdSprite(j * AGrid.Width
							+ Point_Left_X,
							Constant.grid_Y + i * AGrid.Height,
							random.nextInt(7), this,
							birdLayout, control, handler);
					bottomBirds[j] = birdSprite;

					control.getmMap().add(birdSprite);
					birdSprite.setBirdState(BirdSprite.STATE_SET);
					upBirdList.add(birdSprite);
					birdLayout.attachChild(birdSprite);

					// Queues every bird of this column, top to bottom, after the new one.
					for (int k = 0; k < Constant.Max_Row; k++) {
						if (control.getAGrids(k, j).getBirdSprite() != null) {
							upBirdList.add(control.getAGrids(k, j)
									.getBirdSprite());
						}
					}
				}
			}
		}

		// Every bird on the grid is put into STATE_SET before the move, whether or not its column
		// was queued.
		for (int i = 0, k = control.grids.length; i < k; i++) {
			for (int j = 0; j < control.grids[i].length; j++) {
				if (control.grids[i][j].getBirdSprite() != null) {
					control.grids[i][j].getBirdSprite().setBirdState(BirdSprite.STATE_SET);
				}
			}
		}

		// Each queued bird is released from its cell by gridsRemoveBird and only then set to
		// STATE_UP.
		for (int i = 0, k = upBirdList.size(); i < k; i++) {
			if (upBirdList.get(i) != null) {
				control.gridsRemoveBird(upBirdList.get(i).getmRow(), upBirdList
						.get(i).getmCol(), upBirdList.get(i));
				upBirdList.get(i).setBirdState(BirdSprite.STATE_UP);
			}
		}

		birdLayout.initUpMove();

		// Input comes back about 510 ms later, presumably after the shift animation, before the
		// grid is checked for matches; posted to the main-thread Handler, as the frames run there.
		handler.postDelayed(new Runnable() {
			public void run() {
				action = true;
				control.checkAGrid();
				control.checkMap();
			}
		}, 510);
		// The posted check does not read the list, so clearing here is fine.
		upBirdList.clear();
	}

	/*
	 * 任务进度条
	 */
	private void initProgressBar() {
		// removeBirdCount is an int but taskCount is a float, so this is a real ratio: 75 cleared
		// of 150 gives 0.5.
		float p = removeBirdCount / taskCount;
		// Below the target, the bar animates to the ratio and shows the raw count.
		if (p < 1) {
			barLayout.updatePercentDynamic(p, 3, 0.05f,
					removeBirdCount);
		} else {
			// On reaching the target, the win runs only the first time: bar filled, sound played,
			// input closed and pass banner shown. Half a second later the birds are removed and
			// hidden, while gameWin waits another 3.5 seconds before leaving.
			if (flag) {
				barLayout.updatePercentDynamic(1, 3, 0.05f,
						(int) taskCount);
				SoundManager.getSound().playerSound("clear.ogg");
				flag = false;
				action = false;
				initWinOrFail(1);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						gameWin();
						control.removeBird(control.getmMap());
						birdLayout.setVisible(false);
					}
				}, 500);
			}
		}
	}

	/**
	 * Places one starting bird directly into cell (row, col) in STATE_SET, with no fall, and adds
	 * it to the controller's bird list.
	 */
	private void initBird(float pX, float pY, int col, int row) {
		BirdSprite birdSprite = new BirdSprite(pX, pY, random.nextInt(7), this,
				birdLayout, control, handler);
		birdSprite.setBirdState(BirdSprite.STATE_SET);
		control.setGrids(row, col, birdSprite);
		control.getmMap().add(birdSprite);
		birdLayout.attachChild(birdSprite);
	}

	/**
	 * Input is handled only while action is true. A MOVE with no bird held picks one up; later
	 * MOVEs drag it; UP snaps it to a cell and lets it fall (STATE_DOWN).
	 */
	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		boolean back = false;
		// A null event is dropped without reaching the base scene.
		if (pSceneTouchEvent == null) {
			return back;
		}

		// With input closed, the event still reaches the base scene, so registered touch areas
		// such as the props keep working.
		if (!action) {
			return super.onSceneTouchEvent(pSceneTouchEvent);
		}

		switch (pSceneTouchEvent.getAction()) {
		// 按键抬起时
		case MotionEvent.ACTION_UP:
			// The held bird is snapped to the cell under its centre. If that cell is taken and a
			// row above exists, the bird goes one row up instead; it is then released to fall.
			if (birdSprite != null) {
				birdSprite.setPosition(
						Calculation.calColumnX(birdSprite.getCentreX()),
						Calculation.calRowY(birdSprite.getCentreY()));
				// 选择的格子上已经有鸟
				if (control.getAGrids(birdSprite.getmRow(), birdSprite.getmCol())
						.getBirdSprite() != null
						&& birdSprite.getmRow() - 1 >= 0) {
					birdSprite.setPosition(control.getAGrids(
							birdSprite.getmRow() - 1, birdSprite.getmCol())
							.getX(), control.getAGrids(birdSprite.getmRow() - 1,
							birdSprite.getmCol()).getY());
				}
				birdSprite.setStop(false);
				birdSprite.setBirdState(BirdSprite.STATE_DOWN);
				birdSprite = null;
				mRow = mCol = -1;
			}
			break;
		// 按键按下未松开
		case MotionEvent.ACTION_MOVE:

			float positionX = pSceneTouchEvent.getX();
			float positionY = pSceneTouchEvent.getY();

			// There is no ACTION_DOWN case, so the first MOVE over a movable cell is what picks a
			// bird up.
			int row = Calculation.calRow(pSceneTouchEvent.getY());
			int col = Calculation.calCol(pSceneTouchEvent.getX());
			// 判断鸟是否可以被移动
			if (birdSprite == null && isCanMove(row, col)) {
				birdSprite = control.getAGrids(row, col).getBirdSprite();
				// The touch sound plays whenever a pick is tried, even over an empty cell.
				SoundManager.getSound().playerSound("Bird_touch.ogg");
				if (birdSprite != null) {
					// 选择的鸟状态= 镇压
					birdSprite.setBirdState(BirdSprite.STATE_CONTROL);

					// 被选择的鸟没有震动
					if (!control.getAGrids(row, col).isShock()) {
						mRow = Calculation.calRow(birdSprite.getCentreY());
						mCol = Calculation.calCol(birdSprite.getCentreX());
					} else {
						birdSprite = null;
						mRow = mCol = -1;
					}
				}
			}

			// 如果点击位置没有鸟及移动的点不在格子内,直接跳出

			if (birdSprite != null
					&& birdSprite.getBirdState() == BirdSprite.STATE_CONTROL
					&& !control.getAGrids(row, col).isShock()) {

				// checkMove returns -1 on any axis the bird may not take; the move is applied only
				// when both axes are allowed.
				float[] position = checkMove(row, col, positionX, positionY,
						birdSprite.getCentreX(), birdSprite.getCentreY());
				if (position != null && position.length == 2
						&& position[0] != -1 && position[1] != -1) {

					birdSprite.setCentrePosition(position[0], position[1]);

					// The bird keeps its origin cell while any of its four edge points still lies
					// in it. Only when the top, right, left and bottom points have all left that
					// cell is the bird removed from it. For example, dragged half a cell to the
					// right, its left edge is still in the origin cell, so the cell stays claimed.
					if (mRow >= 0 && mCol >= 0) {
						// 获取被选择鸟的上方、右方、左方和下方格子所在的行坐标和列坐标
						int sRow = Calculation.calRow(birdSprite.getTopY());
						int sCol = Calculation.calCol(birdSprite.getTopX());
						if (sRow == mRow && sCol == mCol) {
							break;
						}
						sRow = Calculation.calRow(birdSprite.getRightY());
						sCol = Calculation.calCol(birdSprite.getRightX());
						if (sRow == mRow && sCol == mCol) {
							break;
						}
						sRow = Calculation.calRow(birdSprite.getLeftY());
						sCol = Calculation.calCol(birdSprite.getLeftX());
						if (sRow == mRow && sCol == mCol) {
							break;
						}
						sRow = Calculation.calRow(birdSprite.getBottomY());
						sCol = Calculation.calCol(birdSprite.getBottomX());
						if (sRow == mRow && sCol == mCol) {
							break;
						}

						control.getAGrids(mRow, mCol).removeBird(birdSprite);
					}
				}
			}
			break;
		}
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}

	/**
	 * Per-frame scoring pass. Each pending match group ages by one frame until its time reaches
	 * 40, and then its birds are tidied away and scored. Finished groups are collected and removed
	 * after the loop, so the list is not changed while it is walked, and each one also advances
	 * the bar. The loss condition is tested last.
	 */
	private void removeBird() {
		List<ReList> removeLists = new ArrayList<ReList>();
		for (int i = 0; i < control.getShockBirdList().size(); i++) {
			ReList reList = control.getShockBirdList().get(i);
			if (reList.getTime() >= 40) {
				control.tidyList(reList.getRemoveList());
				removeLists.add(reList);
				calScore(reList.getRemoveList().size());
			} else {
				reList.setTime(reList.getTime() + 1);
			}
		}
		for (int i = 0; i < removeLists.size(); i++) {
			control.getShockBirdList().remove(removeLists.get(i));
			initProgressBar();
		}

		// A loss needs a full grid, no group still pending and a waiting bird in every top slot.
		if (control.isFull() && control.getShockBirdList().size() == 0
				&& checkTopBirdIsFull()) {
			isOver = true;
		}
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// gameFail runs only on the first frame that sees isOver with flag still set. Every other
		// frame, including later ones after the loss, takes the scoring pass. up() runs either way
		// but does nothing once flag is false.
		if (isOver && flag) {
			flag = false;
			action = false;
			gameFail();
		} else {
			removeBird();
		}
		up();
		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * Refills from below once the controller holds 18 birds or fewer, no bird is held, no match is
	 * pending and the level has not ended. When control.checkBirdStateIsSame() reports true, input
	 * closes and addBottomBird runs. Otherwise, when checkAgridList has at most 15 entries, birds
	 * from getDifferStateBirdList whose count time has reached 60 are dropped from the
	 * controller's list.
	 */
	private void up() {
		if (control.getmMap().size() <= 18 && flag && birdSprite == null
				&& control.getShockBirdList().size() == 0) {
			if (control.checkBirdStateIsSame()) {
				action = false;
				addBottomBird();
			} else {
				if (control.checkAgridList().size() <= 15) {
					if (control.getDifferStateBirdList().size() >= 0) {
						for (int i = 0; i < control.getDifferStateBirdList()
								.size(); i++) {
							if (control.getDifferStateBirdList().get(i)
									.getCountTime() >= 60) {
								control.getmMap().remove(
										control.getDifferStateBirdList().get(i));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Waits 3.5 more seconds. Up to level 20, the level and score are saved and WinScene opens
	 * with level, score and theme; past level 20, this scene finishes and LevelScene opens.
	 */
	private void gameWin() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 胜利动画
				if (level <= 20) {
					SoundManager.getSound().playerSound("level_up.ogg");
					Share.setLevel(getActivity(), theme, level);
					Share.setMaxScore(getActivity(), theme, score);
					SceneBundle bundle = new SceneBundle();
					bundle.putIntExtra("level", level);
					bundle.putIntExtra("score", score);
					bundle.putIntExtra("theme", theme);
					startScene(new WinScene(gameScene), bundle);
				} else {
					finish();
					startScene(new LevelScene());
				}

			}
		}, 3500);
	}

	/**
	 * Shows the over banner at once. Three seconds later it plays the fail sound, saves level and
	 * score, and opens FailScene.
	 */
	private void gameFail() {
		initWinOrFail(0);

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				SoundManager.getSound().playerSound("fail.ogg");
				Share.setLevel(getActivity(), theme, level);
				Share.setMaxScore(getActivity(), theme, score);
				startScene(new FailScene(gameScene));
			}
		}, 3000);
	}

	/*
	 * 检测鸟竖向是否可以被移动
	 */
	private float checkVerticalMove(int row, int col, float moveY, float centreY) {
		float positionY = -1;
		if (moveY < centreY) {
			if (row - 1 >= 0
					&& !control.getAGrids(row - 1, col).isHaveBird()) {
				positionY = moveY;
			}
		} else {
			if (row + 1 < Constant.Max_Row
					&& !control.getAGrids(row + 1, col).isHaveBird()) {
				positionY = moveY;
			}
		}
		if (positionY == -1
				&& !control.getAGrids(row, col).isHaveBird()) {
			positionY = control.getAGrids(row, col).getCentreY();
		}
		return positionY;
	}

	/*
	 * 检测鸟横向是否可以被移动
	 */
	private float checkHorizontalMove(int row, int col, float moveX,
			float centreX) {
		float positionX = -1;
		if (moveX < centreX) {
			if (col - 1 >= 0
					&& !control.getAGrids(row, col - 1).isHaveBird()) {
				if (col + 1 <= 6
						&& !control.getAGrids(row, col + 1).isHaveBird()) {
					positionX = moveX;
				} else {
					positionX = control.getAGrids(row, col).getCentreX();
				}
			} else {
				if (col == 0
						&& !control.getAGrids(row, col).isHaveBird()) {
					if (moveX >= control.getAGrids(row, col).getCentreX()) {
						positionX = moveX;
					} else {
						positionX = control.getAGrids(row, col).getCentreX();
					}
				}
			}
		} else {
			if (col + 1 <= 6
					&& !control.getAGrids(row, col + 1).isHaveBird()) {
				if (col - 1 >= 0
						&& !control.getAGrids(row, col - 1).isHaveBird()) {
					positionX = moveX;
				} else {
					positionX = control.getAGrids(row, col).getCentreX();
				}
			} else {
				if (col == 6
						&& !control.getAGrids(row, col).isHaveBird()) {
					if (moveX <= control.getAGrids(row, col).getCentreX()) {
						positionX = moveX;
					} else {
						positionX = control.getAGrids(row, col).getCentreX();
					}
				}
			}
		}

		if (positionX == -1
				&& !control.getAGrids(row, col).isHaveBird()) {
			positionX = control.getAGrids(row, col).getCentreX();
		}

		return positionX;
	}

	/*
	 * 检测鸟是否可以被移动,横向移动 position[0] 竖向移动 position[1]
	 */
	private float[] checkMove(int row, int col, float MoveX, float MoveY,
			float CentreX, float CentreY) {
		float[] position = new float[] { -1, -1 };

		position[0] = checkHorizontalMove(row, col, MoveX, CentreX);
		position[1] = checkVerticalMove(row, col, MoveY, CentreY);
		if (position[1] == -1) {
			boolean flag = true;
			for (int i = row; i >= 0 && flag; i--) {
				if (!control.getAGrids(i, col).isHaveBird()
						&& (row - i) <= 1) {
					position[1] = control.getAGrids(i, col).getCentreY();
					position[0] = checkHorizontalMove(i, col, MoveX, CentreX);
					flag = false;
				}
			}

		} else {
			if (position[0] == -1) {
				boolean flag = true;

				for (int i = col; i >= 0 && flag; i--) {
					if (!control.getAGrids(row, i).isHaveBird()) {
						position[0] = control.getAGrids(row, i).getCentreX();
						position[1] = checkVerticalMove(row, i, MoveY, CentreY);
						flag = false;
					}
				}
			}
		}

		return position;
	}

	/*
	 * 初始化道具栏
	 */
	private void initPropBird() {

		propSBird = new PackerSprite(getCentreX() - 4, getY() + 41,
				"menu_sk_sd");

		// 点亮鸟的颜色
		lightBlackBird = new PackerSprite(getCentreX() - 4, getY() + 41,
				"menu_sk_warn");
		this.attachChild(lightBlackBird);

		propLightBird = new PropSprite(propSBird.getX() - 4,
				propSBird.getY() - 4, 10, this, birdLayout,
				control, handler) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// An empty stock, or a bird already held, blocks the drag; the touch is still
				// consumed.
				if (Share.getPropLight(GameScene.this.getActivity()) <= 0
						|| GameScene.this.birdSprite != null) {

					// The toast opens only once, on release.
					if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
						toastView();
					}
					return true;
				}

				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {
					GameScene.action = false;
					setCentrePosition(pSceneTouchEvent.getX(), pSceneTouchEvent
							.getY());
					lightBlackBird.setVisible(true);
				}
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {

					// The board rectangle runs from Point_Left_X across Constant.grid_X, and from
					// Constant.Point_TopLeft_Y down to Constant.grid_Y.
					if (pSceneTouchEvent.getX() > Point_Left_X
							&& pSceneTouchEvent.getX() < Point_Left_X + Constant.grid_X
							&& pSceneTouchEvent.getY() > Constant.Point_TopLeft_Y
							&& pSceneTouchEvent.getY() < Constant.grid_Y) {

						// The stock is read again and spent only while it is above zero.
						if (Share.getPropLight(GameScene.this.getActivity()) > 0) {
							Share.setPropLight(GameScene.this.getActivity(), Share
									.getPropLight(GameScene.this.getActivity()) - 1);
							lightNumLayout();
							setIsDown(true);
							setSet(false);
							lightBlackBird.setVisible(false);
						}
						// Refreshes the icon tile whether or not a charge was spent.
						lightPropState();
					} else {
						// Outside the board, the prop slides back in 0.1 s to 3 px up and left of
						// its icon.
						MoveModifier modifier = new MoveModifier(
								0.1f, getX(), propSBird
										.getX()
										- 3,
								getY(), propSBird.getY()
										- 3);
						registerEntityModifier(modifier);
					}
					// Input reopens on every release, whether a charge was spent or not.
					GameScene.action = true;
				}
				return true;
			};
		};
		this.gameScene.registerTouchArea(propLightBird);
		lightPropState();
		this.attachChild(propLightBird);

		propCBird = new PackerSprite(propSBird.getX() - 68, propSBird.getY(),
				"menu_sk_src");
		crossBlackBird = new PackerSprite(propSBird.getX() - 68, propSBird
				.getY(), "menu_sk_warn");
		this.attachChild(crossBlackBird);
		propCrossBird = new PropSprite(propCBird.getX() - 2,
				propCBird.getY() - 2, 9, this, birdLayout,
				control, handler) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Same gating and drop handling as the light prop, applied to the cross stock.
				if (Share.getPropCross(GameScene.this.getActivity()) <= 0
						|| GameScene.this.birdSprite != null) {
					if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
						toastView();
					}

					return true;
				}

				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {
					GameScene.action = false;
					setCentrePosition(pSceneTouchEvent.getX(), pSceneTouchEvent
							.getY());
					crossBlackBird.setVisible(true);
				}
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {

					if (pSceneTouchEvent.getX() > Point_Left_X
							&& pSceneTouchEvent.getX() < Point_Left_X + Constant.grid_X
							&& pSceneTouchEvent.getY() > Constant.Point_TopLeft_Y
							&& pSceneTouchEvent.getY() < Constant.grid_Y) {

						if (Share.getPropCross(GameScene.this.getActivity()) > 0) {
							Share.setPropCross(GameScene.this.getActivity(), Share
									.getPropCross(GameScene.this.getActivity()) - 1);
							crossNumLayout();
							setIsDown(true);
							setSet(false);
							crossBlackBird.setVisible(false);
						}
						crossPropState();
					} else {
						MoveModifier modifier = new MoveModifier(
								0.1f, getX(), propCBird
										.getX()
										- 3,
								getY(), propCBird.getY()
										- 3);
						registerEntityModifier(modifier);
					}
					GameScene.action = true;
				}

				return true;
			}
		};
		this.gameScene.registerTouchArea(propCrossBird);
		crossPropState();
		this.attachChild(propCrossBird);

		propFBird = new PackerSprite(propCBird.getX() - 68, propCBird.getY(),
				"menu_sk_fire");
		fireBlackBird = new PackerSprite(propCBird.getX() - 68, propCBird
				.getY(), "menu_sk_warn");
		this.attachChild(fireBlackBird);
		propFireBird = new PropSprite(propFBird.getX() - 2,
				propFBird.getY() - 2, 8, this, birdLayout,
				control, handler) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Same gating and drop handling as the light prop, applied to the fire stock.
				if (Share.getPropFire(GameScene.this.getActivity()) <= 0
						|| GameScene.this.birdSprite != null) {
					if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
						toastView();
					}
					return true;
				}

				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {
					GameScene.action = false;
					setCentrePosition(pSceneTouchEvent.getX(), pSceneTouchEvent
							.getY());
					fireBlackBird.setVisible(true);
				}
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
					if (pSceneTouchEvent.getX() > Point_Left_X
							&& pSceneTouchEvent.getX() < Point_Left_X + Constant.grid_X
							&& pSceneTouchEvent.getY() > Constant.Point_TopLeft_Y
							&& pSceneTouchEvent.getY() < Constant.grid_Y) {
						if (Share.getPropFire(GameScene.this.getActivity()) > 0) {
							Share.setPropFire(GameScene.this.getActivity(), Share
									.getPropFire(GameScene.this.getActivity()) - 1);
							fireNumLayout();
							setIsDown(true);
							setSet(false);
							fireBlackBird.setVisible(false);
						}
						firePropState();

					} else {
						MoveModifier modifier = new MoveModifier(
								0.1f, getX(), propFBird
										.getX()
										- 3,
								getY(), propFBird.getY()
										- 3);
						registerEntityModifier(modifier);
					}
					GameScene.action = true;
				}

				return true;
			}
		};
		this.gameScene.registerTouchArea(propFireBird);
		firePropState();
		this.attachChild(propFireBird);
		propBBird = new PackerSprite(propFBird.getX() - 68, propFBird.getY(),
				"menu_sk_bomb");
		bombBlackBird = new PackerSprite(propFBird.getX() - 68, propFBird
				.getY(), "menu_sk_warn");
		this.attachChild(bombBlackBird);
		propBombBird = new PropSprite(propBBird.getX() - 2,
				propBBird.getY() - 2, 7, this, birdLayout,
				control, handler) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Same gating and drop handling as the light prop, applied to the bomb stock.
				if (Share.getPropBomb(GameScene.this.getActivity()) <= 0
						|| GameScene.this.birdSprite != null) {
					if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
						toastView();
					}
					return true;

				}
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {
					GameScene.action = false;
					setCentrePosition(pSceneTouchEvent.getX(), pSceneTouchEvent
							.getY());
					bombBlackBird.setVisible(true);
				}
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {

					if (pSceneTouchEvent.getX() > Point_Left_X
							&& pSceneTouchEvent.getX() < Point_Left_X + Constant.grid_X
							&& pSceneTouchEvent.getY() > Constant.Point_TopLeft_Y
							&& pSceneTouchEvent.getY() < Constant.grid_Y) {

						if (Share.getPropBomb(GameScene.this.getActivity()) > 0) {
							setIsDown(true);
							setSet(false);
							bombBlackBird.setVisible(false);

							Share.setPropBomb(GameScene.this.getActivity(), Share
									.getPropBomb(GameScene.this.getActivity()) - 1);
							bombNumLayout();
						}
						bombPropState();
					} else {
						MoveModifier modifier = new MoveModifier(
								0.1f, getX(), propBBird
										.getX()
										- 3,
								getY(), propBBird.getY()
										- 3);
						registerEntityModifier(modifier);
					}
					GameScene.action = true;
				}
				return true;
			}
		};
		this.gameScene.registerTouchArea(propBombBird);
		bombPropState();
		this.attachChild(propBombBird);
		// With touch-area binding, a prop keeps receiving MOVE and UP events after the finger
		// leaves its bounds, which the drag relies on.
		this.gameScene.setTouchAreaBindingEnabled(true);

		// Counts are attached last, so they draw over the prop sprites.
		bombNumLayout();
		fireNumLayout();
		crossNumLayout();
		lightNumLayout();
	}

	/**
	 * Replaces the count label with a fresh one built from the stored stock, aligns it to the
	 * icon's bottom-right corner, and then syncs the icon tile. The same pattern serves all four
	 * props, and onResume calls all four to pick up stocks changed elsewhere.
	 */
	private void bombNumLayout() {
		detachChild(bombNumLayout);
		bombNumLayout = new PorpNumLayout(propBBird.getX(), propBBird.getY(),
				Share.getPropBomb(getActivity()));
		bombNumLayout.setBottomPositionY(propBBird.getBottomY());
		bombNumLayout.setRightPositionX(propBBird.getRightX());
		this.attachChild(bombNumLayout);

		bombPropState();

	}

	/**
	 * Tile 1 when the stock is zero or less, tile 0 otherwise. The same rule is used for each
	 * prop.
	 */
	private void bombPropState() {
		if (Share.getPropBomb(getActivity()) <= 0) {
			propBombBird.setCurrentTileIndex(1);
		} else {
			propBombBird.setCurrentTileIndex(0);
		}
	}

	private void fireNumLayout() {
		detachChild(fireNumLayout);
		fireNumLayout = new PorpNumLayout(propFBird.getX(), propFBird.getY(),
				Share.getPropFire(getActivity()));
		fireNumLayout.setBottomPositionY(propFBird.getBottomY());
		fireNumLayout.setRightPositionX(propFBird.getRightX());
		this.attachChild(fireNumLayout);

		firePropState();

	}

	private void firePropState() {
		if (Share.getPropFire(getActivity()) <= 0) {
			propFireBird.setCurrentTileIndex(1);
		} else {
			propFireBird.setCurrentTileIndex(0);
		}
	}

	private void crossNumLayout() {
		detachChild(crossNumLayout);
		crossNumLayout = new PorpNumLayout(propCBird.getX(), propCBird.getY(),
				Share.getPropCross(getActivity()));
		crossNumLayout.setBottomPositionY(propCBird.getBottomY());
		crossNumLayout.setRightPositionX(propCBird.getRightX());
		this.attachChild(crossNumLayout);

		crossPropState();
	}

	private void crossPropState() {
		if (Share.getPropCross(getActivity()) <= 0) {
			propCrossBird.setCurrentTileIndex(1);
		} else {
			propCrossBird.setCurrentTileIndex(0);
		}
	}

	private void lightNumLayout() {
		detachChild(lightNumLayout);
		lightNumLayout = new PorpNumLayout(propSBird.getX(), propSBird.getY(),
				Share.getPropLight(getActivity()));
		lightNumLayout.setBottomPositionY(propSBird.getBottomY());
		lightNumLayout.setRightPositionX(propSBird.getRightX());
		this.attachChild(lightNumLayout);
		// Unlike the other three props, this tile refresh is queued on the Handler rather than
		// done at once.
		handler.post(new Runnable() {
			@Override
			public void run() {
				lightPropState();
			}
		});
	}

	private void lightPropState() {
		if (Share.getPropLight(getActivity()) <= 0) {
			propLightBird.setCurrentTileIndex(1);
		} else {
			propLightBird.setCurrentTileIndex(0);
		}
	}

	/*
	 * 完成任务提示
	 */
	private void initToast(int taskCount) {
		detachChild(levelNum);
		SequenceEntityModifier entityModifier = new SequenceEntityModifier(
				new SequenceEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						if (pItem != null) {
							gameScene.detachChild(pItem);
						}
					}
				}, new MoveModifier(0.1f, getCentreX()
						- 201, getCentreX() - 201, getCentreY(), getCentreY()
						- 50), new ParallelEntityModifier(new AlphaModifier(
						1.5f, 1.0f,
						0.2f)));

		levelNum = new LevelNumLayout(0, 0, taskCount);
		levelNum.setScale(0.9f);
		levelNum.setCentrePositionX(getCentreX());
		levelNum.setCentrePositionY(getCentreY());
		levelNum.registerEntityModifier(entityModifier);
		this.attachChild(levelNum);

	}

	/*
	 * 分数
	 */
	private void initScoreNum(int ScoreNum) {
		// Animates the counter to the current value of the score field.
		scoreNum.updateNumDynamic(score, 1.0f,
				0.05f, null);
	}

	/*
	 * 分数计算
	 */
	private void calScore(int count) {
		// Three birds give 30, and each extra bird adds 20, so 5 birds give 50 + 20 = 70, while
		// two would give 20 - 10 = 10.
		score += count * 10 + (count - 3)
				* 10;
		// The counter update is queued on the Handler instead of running inside the frame's
		// scoring pass.
		handler.post(new Runnable() {
			@Override
			public void run() {
				initScoreNum(score);
			}
		});
	}

	/**
	 * Type 1 shows the pass banner and anything else the over banner, with the same lift-and-fade
	 * as the target label.
	 */
	private void initWinOrFail(int type) {
		detachChild(winOrFail);
		SequenceEntityModifier entityModifier = new SequenceEntityModifier(
				new SequenceEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						if (pItem != null) {
							gameScene.detachChild(pItem);
						}
					}
				}, new MoveModifier(0.1f, getCentreX()
						- 201, getCentreX() - 201, getCentreY(), getCentreY()
						- 50), new ParallelEntityModifier(new AlphaModifier(
						1.5f, 1.0f,
						0.2f)));

		if (type == 1) {
			winOrFail = new PackerSprite(0, 0, "game_pass");
		} else {
			winOrFail = new PackerSprite(0, 0, "game_over");
		}

		winOrFail.setCentrePositionX(getCentreX());
		winOrFail.setCentrePositionY(getCentreY());
		winOrFail.registerEntityModifier(entityModifier);
		this.attachChild(winOrFail);

	}

	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {
		@Override
		public void onClick(ButtonEntity button, float X, float Y) {
			// Pause works only while input is open; level and score are saved before PauseScene
			// opens.
			if (button == pauseButton) {
				if (action) {
					SoundManager.getSound().playerSound("button.ogg");
					Share.setLevel(getActivity(), theme, level);
					Share.setMaxScore(getActivity(), theme, score);
					startScene(new PauseScene(gameScene));
				}
			}
		}
	};

	/**
	 * A bird may be picked unless its cell is shaking or it is boxed in. Boxed in means occupied
	 * cells left, right and above in the inner columns, right and above at column 0, and left and
	 * above at column 6. Row 0 always passes the box test because it has no cell above. For
	 * example, a bird at row 4, column 3 with birds at (4,2), (4,4) and (3,3) cannot move.
	 */
	protected boolean isCanMove(int row, int col) {
		boolean isDown = true;

		AGrid[][] grids = control.getGrids();

		if (grids[row][col].isShock()) {
			isDown = false;
			return isDown;
		}

		if (col - 1 >= 0 && col + 1 < Constant.Max_Column && row - 1 >= 0
				&& row < Constant.Max_Row) {

			if (grids[row][col + 1].isHaveBird()
					&& grids[row][col - 1].isHaveBird()
					&& grids[row - 1][col].isHaveBird()) {

				isDown = false;
				Log.d("isCanMove", "一般情况 ");
				return isDown;
			}

		} else if (col == 0 && row - 1 >= 0
				&& grids[row][col + 1].isHaveBird()
				&& grids[row - 1][col].isHaveBird()) {

			isDown = false;
			Log.d("isCanMove", "左边情况 ");
			return isDown;
		} else if (col == 6 && row < Constant.Max_Row && row - 1 >= 0
				&& grids[row][col - 1].isHaveBird()
				&& grids[row - 1][col].isHaveBird()) {

			isDown = false;
			Log.d("isCanMove", "右边情况 ");
			return isDown;
		}

		return isDown;
	}

	/*
	 * 检测上方是否有鸟块
	 */
	private boolean checkTopBirdIsFull() {
		boolean full = true;
		for (int i = 0, k = topBirds.length; i < k; i++) {
			BirdSprite topBird = topBirds[i];
			if (topBird == null) {
				full = false;
				break;
			}
		}
		return full;

	}

	/*
	 * 满足条件弹出提示
	 */
	private void toastView() {

		SceneBundle bundle = new SceneBundle();
		bundle.putIntExtra("type", 2);
		startScene(new DialogToastScene(this), bundle);

	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops onManagedUpdate, and with it scoring, push-ups and the registered drop timer, then
		// turns the background loop off.
		setIgnoreUpdate(true);
		SoundManager.getSound().playerSoundLooping("game_bg.ogg", 0);
		Log.d("gamescene", "onPause");
	}

	@Override
	public void onResume() {
		super.onResume();

		if (isIgnoreUpdate()) {
			setIgnoreUpdate(false);
		}
		// Stocks may have changed in a scene shown in between, so all four labels and tiles are
		// rebuilt.
		lightNumLayout();
		crossNumLayout();
		fireNumLayout();
		bombNumLayout();
		SoundManager.getSound().playerSoundLooping("game_bg.ogg", 1);
		Log.d("gamescene", "onResume");
	}

	@Override
	public void onStart() {
		super.onStart();
		// Static state from a previous run is cleared before play.
		isOver = false;
		removeBirdCount = 0;
		SoundManager.getSound().playerSoundLooping("game_bg.ogg", 1);
		Log.d("gamescene", "onStart");
	}

	@Override
	public void onStartGame() {
		super.onStartGame();
		isOver = false;
		removeBirdCount = 0;
		Log.d("gamescene", "onStartGame");
		SoundManager.getSound().playerSoundLooping("game_bg.ogg", 1);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean back = false;
		// Back is swallowed and returns false without reaching the base scene; every other key is
		// passed to it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
		} else {
			back = super.onKeyUp(keyCode, event);
		}
		return back;
	}
}
