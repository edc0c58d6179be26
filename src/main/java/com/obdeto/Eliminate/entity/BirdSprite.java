/*
 * A falling bird tile of the grid game, driven by its birdState. Each frame, onManagedUpdate looks
 * for an empty cell under a settled bird, reports a bird in STATE_REMOVE to GridsControl, and
 * moves the recBird collision box along. Down, while in STATE_DOWN, drops the bird 16 px per call
 * and stops it on a settled bird below or at the bottom. It then claims a grid cell, climbing
 * upward when a cell is taken, and posts a same-colour check to the Handler. The same Handler runs
 * a randomly delayed idle animation.
 */
package com.obdeto.Eliminate.entity;

import android.os.Handler;
import android.util.Log;

import com.obdeto.Eliminate.Scene.Layout.BirdLayout;
import com.obdeto.Eliminate.audio.SoundManager;
import com.obdeto.Eliminate.manage.AGrid;
import com.obdeto.Eliminate.manage.GridsControl;
import com.obdeto.Eliminate.tool.Calculation;
import com.obdeto.Eliminate.utils.BirdColor;
import com.obdeto.Eliminate.utils.Constant;
import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.resources.texture.region.PackerTiledTextureRegion;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.vertex.VertexBuffer;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * 
 * : 小鸟实体
 */
public class BirdSprite extends PackerSprite {

	/**
	 * Current phase, one of the STATE_ constants below; other classes read and write it through
	 * getBirdState and setBirdState.
	 */
	private int birdState = 0;
	public static final int STATE_READY = 0;
	public static final int STATE_DOWN = 1;
	public static final int STATE_CONTROL = 2;
	public static final int STATE_SET = 3;
	public static final int STATE_UP = 4;
	public static final int STATE_READY_REMOVE = 5;
	public static final int STATE_REMOVING = 6;
	public static final int STATE_REMOVE = 7;

	/**
	 * Starts true and is cleared by Down once the bird takes a free-fall step.
	 */
	private boolean stop = true;
	public boolean isCheck = false;// 是否检查了
	public boolean isFit_Eff = false;// 是否是相符的效果

	// 特效
	private int eff_Type = 0;

	private float SPEED = 16;
	SingleScreenScene scene;
	protected int mRow, mCol;

	BirdLayout birdLayout;
	GridsControl control;
	Feather feather;
	Handler handler;
	PackerSprite effSprite;
	recBird recBird;
	TimerHandler mTimerHandler;
	private final int color;// 颜色

	public BirdSprite(float pX, float pY, int color, SingleScreenScene scene,
			BirdLayout birdLayout, GridsControl control, Handler handler) {
		super(pX, pY, BirdColor.getTextureRegion_String(color));
		this.color = color;
		this.scene = scene;
		this.birdLayout = birdLayout;
		this.control = control;
		this.handler = handler;
		// A 63 by 64 box that follows the sprite every frame; other birds test against it in
		// touchCollidesWith.
		recBird = new recBird(pX, pY, 63, 64);
		setWidth(getWidth() - 2);
		setHeight(getHeight() - 2);

		timerHandler();
		// Queues the first idle animation after one of the five delays, picked at random.
		handler.postDelayed(mRun, delays[mRandom.nextInt(5)]);

	}

	// 动画间隔(毫秒)
	int delays[] = new int[] { 10000, 4000, 6000, 12000, 8000 };
	Random mRandom = new Random();

	/**
	 * Plays the idle animation once at 200 ms per frame, returns to frame 0 and re-posts itself
	 * with a new random delay; for example, nextInt(5) = 3 waits 12000 ms.
	 */
	private Runnable mRun = new Runnable() {

		@Override
		public void run() {
			// 动画
			animate(200, 0, new IAnimationListener() {
				@Override
				public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
					setCurrentTileIndex(0);
					handler.postDelayed(mRun, delays[mRandom.nextInt(5)]);
				}
			});
		}
	};

	// 位置
	int setRow = -1;
	/**
	 * setRow and setCol hold the last row and column tried by setPositionEx while climbing; they
	 * stay -1 until it climbs.
	 */
	int setCol = -1;

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {

		// Settled birds look for a hole beneath them every frame, so a bird turns STATE_DOWN again
		// as soon as the cell under it empties.
		if (getBirdState() == STATE_SET) {
			// 停止状态检查底部
			checkBottomGrid();
		} else if (getBirdState() == STATE_REMOVE) {
			control.removeInfo(this);
		}
		recBird.setPosition(getX(), getY());

		// countTime changes only through setCountTime; once it reaches 70, the bird is dropped
		// from the control's map.
		if (getCountTime() >= 70) {
			control.getmMap().remove(this);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	float startTime = 0f;
	float differTime = 0f;

	public float getDifferTime() {
		return differTime;
	}

	/**
	 * 停止状态检查底部
	 */
	private void checkBottomGrid() {
		// Row 7 is treated as the bottom, so only rows 0 to 6 look below; for example, a bird in
		// row 3 checks cell (4, col).
		int col = Calculation.calCol(getX());
		int row = Calculation.calRow(getY());
		if (row < 7) {
			AGrid aGrid = control.getAGrids(row + 1, col);
			BirdSprite gridSprite = aGrid.getBirdSprite();
			if (gridSprite == null) {
				setBirdState(STATE_DOWN);
			}
		}
	}

	int flag = 1;
	int count = 0;

	/**
	 * 上升
	 */
	public void Up() {
		if (getBirdState() == STATE_UP) {
			upMove();
		}
	}

	/**
	 * 上升移动
	 */
	public void upMove() {
		setPosition(getX(), getY() - 4);
	}

	public void endUp() {
		setPositionEx();
		setBirdState(STATE_SET);
	}

	/**
	 * 下落
	 */
	public void Down() {
		if (getBirdState() == STATE_DOWN) {
			// 需要获取当前底部碰到的鸟
			BirdSprite birdSprite = getBottomCollidedBird();
			// When it lands on another bird, it settles, with one shake, only if that bird has
			// already settled; otherwise it waits on it.
			if (birdSprite != null) {
				boolean isSet = bottomBirdIsSet();
				if (isSet) {
					setPosition();
					shock(1);
				} else {
					// While the lower bird is still moving, this bird follows it. Its bottom goes
					// to 4 px above the lower bird's top, but only when that moves it downward,
					// never back up.
					float oldBottomPositionY = getBottomY();
					float newBottomPositionY = birdSprite.getTopY() - 4.0f;
					if (newBottomPositionY > oldBottomPositionY) {
						setBottomPositionY(newBottomPositionY);
					}
				}
			} else {
				// Row and column come from the centre before the step, so removeBird below clears
				// the cell the bird is leaving.
				int col = Calculation.calCol(getCentreX());
				int row = Calculation.calRow(getCentreY());
				if (control.getAGrids(getmRow(), getmCol()).getBirdSprite() == null) {
					// 通过判断当前下一个位置是否为底部来设置
					if (getBottomY() < Constant.grid_Y) {
						float x = Calculation.calColumnX(getCentreX());
						setPosition(x, getY() + SPEED);
						control.getAGrids(row, col).removeBird(this);
						stop = false;
					} else {
						setPosition();
					}
				} else {
					control.getAGrids(getmRow(), getmCol())
							.removeBird(
									control.getAGrids(getmRow(), getmCol())
											.getBirdSprite());
				}
			}
		}
	}

	/**
	 * 底部的鸟是否设置
	 */
	private boolean bottomBirdIsSet() {
		// Returns true when the bird directly below in the same column is settled or being
		// removed. Otherwise it returns true only in row 7 or lower; for example, a bird in row 5
		// over an empty cell gets false.
		boolean isSet = true;
		int row = getmRow();
		int col = getmCol();
		if (row + 1 < Constant.Max_Row) {
			if (control.getAGrids(row + 1, col).getBirdSprite() != null) {
				int birdState = control.getAGrids(row + 1, col).getBirdSprite()
						.getBirdState();
				if (birdState == STATE_SET || birdState == STATE_READY_REMOVE
						|| birdState == STATE_REMOVING) {
					return isSet;
				}
			}
		}
		if (row >= 7) {
			isSet = true;
		} else {
			isSet = false;
		}
		return isSet;
	}

	/**
	 * 使用道具鸟特效
	 */
	public void usePropBird() {
		// Builds a throwaway bird of colour 1 at this bird's snapped cell, with effect type
		// getColor() - 6 (colour 8 gives 2), and passes it to GridsControl.removeBird as a
		// one-item list.
		List<BirdSprite> removeList = new ArrayList<BirdSprite>();

		BirdSprite rBird = new BirdSprite(Calculation.calColumnX(getX()),
				Calculation.calRowY(getY()), 1, scene,
				birdLayout, control, handler);
		rBird.setEff_Type(getColor() - 6);
		removeList.add(rBird);
		control.removeBird(removeList);
	}

	private void setPosition() {
		// Tries the cell under the centre first. If setPositionEx cannot register the bird,
		// removeInfo drops it. The same-colour check is posted, so it runs later on the handler's
		// thread rather than inside this call.
		if (control.setGrids(getmRow(), getmCol(), this)) {
			boolean isSet = setPositionEx();
			if (!isSet) {
				control.removeInfo(this);
			}
			setBirdState(STATE_SET);
			feather = new Feather(this, scene);
			handler.post(new Runnable() {
				@Override
				public void run() {
					control.checkASameBird(BirdSprite.this);
				}
			});
		} else {
			// 检测上一个单元格
			if (getmRow() - 1 >= 0) {
				setPosition(control.getAGrids(getmRow() - 1, getmCol()).getX(),
						control.getAGrids(getmRow() - 1, getmCol()).getY());
				setPosition();
			} else {
				control.removeInfo(this);
			}
		}
	}

	/**
	 * @return 实体底部碰撞的第一个小鸟
	 */
	private BirdSprite getBottomCollidedBird() {
		// Scans birdLayout's children in order and returns the first other bird this one lands on,
		// or null.
		IEntity iEntity = null;
		for (int i = 0; i < birdLayout.getChildCount(); i++) {
			iEntity = birdLayout.getChild(i);
			if (iEntity != null && iEntity instanceof BirdSprite
					&& iEntity != this) {
				if (downCollidesWith(iEntity)) {
					return (BirdSprite) iEntity;
				}
			}
		}
		return null;
	}

	/**
	 * @param pBirdSprite当移动的小鸟碰撞到item底部时 如果碰撞的条件都符合时 返回true 进行捕获相应的小鸟
	 */
	public boolean downCollidesWith(IEntity pBirdSprite) {
		// 如果小鸟的Y坐标是大于 某个小鸟的Y坐标的话 直接返回false
		if (getY() < pBirdSprite.getY()) {
			// Screen y grows downward, so only birds lower than this one can be landed on.
			return touchCollidesWith(pBirdSprite);
		} else
			return false;
	}

	private boolean setPositionEx() {
		// Snaps to the cell under the centre and claims it. If the cell is taken, it climbs a row
		// at a time, moving the sprite to each tried cell, and returns false at row 0, where the
		// bird stays at that last tried cell.
		int Col = Calculation.calCol(getCentreX());
		int Row = Calculation.calRow(getCentreY());
		float x = control.getAGrids(Row, Col).getX();
		float y = control.getAGrids(Row, Col).getY();

		setPosition(x, y);

		boolean isSet = control.setGrids(Row, Col, this);

		while (isSet == false) {
			// 检测上一个单元格
			if (Row <= 0) {
				return false;
			}
			Row = Row - 1;
			isSet = control.setGrids(Row, Col, this);
			setPosition(control.getAGrids(Row, Col).getX(), control.getAGrids(
					Row, Col).getY());
			setRow = Row;
			setCol = Col;
		}
		return true;
	}

	// 下落时检测小鸟是否能移动下落

	/**
	 * @return false:不可以移动 true:可以移动
	 */
	protected boolean isCanMove() {
		// A bird is blocked (false) when its left, right and upper neighbours all hold birds.
		// Column 0 checks only the right and upper neighbours; column 6 checks only the left and
		// upper ones.
		int Col = Calculation.calCol(getCentreX());
		int Row = Calculation.calRow(getCentreY());
		AGrid[][] grids = control.getGrids();
		// 非边界情况 ,isHaveBird返回true表示这空位置已经有鸟不能再下降
		if ((Col - 1 >= 0 && Col + 1 < Constant.Max_Column && Row - 1 >= 0 && Row < Constant.Max_Row)) {
			if (grids[Row][Col + 1].isHaveBird()
					&& grids[Row][Col - 1].isHaveBird()
					&& grids[Row - 1][Col].isHaveBird()) {
				// 表示不可以移动下落 三边都有鸟
				Log.d("isCanMove", "一般情况 ");
				return false;
			}
		} else {
			// 左边界的情况
			if (Col == 0 && Row < Constant.Max_Row) {
				if (grids[Row][Col + 1].isHaveBird()
						&& grids[Row - 1][Col].isHaveBird()) {
					// 表示不可以移动下落 右 上 都有鸟
					Log.d("isCanMove", "左边情况 ");
					return false;
				}
			}
			// 右边界的情况
			if (Col == 6 && Row < Constant.Max_Row) {
				if (grids[Row][Col - 1].isHaveBird()
						&& grids[Row - 1][Col].isHaveBird()) {
					// 表示不可以移动下落 左 上 都有鸟
					Log.d("isCanMove", "右边情况 ");
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 抖动
	 * 
	 * @param type
	 *            1: shock down, other: just shock
	 */
	public void shock(int type) {

		// Type 1 dips 5 px and back once, about 0.1 s. Any other type repeats two 3 px dips five
		// times, about 1 s in all.
		float positionX = getX();
		float positionY = getY();
		LoopEntityModifier loopEntityModifier = null;
		if (type == 1) {
			loopEntityModifier = new LoopEntityModifier(
					new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier,
								IEntity pItem) {

						}

						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier,
								IEntity pItem) {

						}
					}, new MoveModifier(0.05f, getX(), getX(), getY(),
							getY() + 5), new MoveModifier(0.05f, getX(), getX(),
							getY() + 5, getY())), 1);

		} else {
			loopEntityModifier = new LoopEntityModifier(
					new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier,
								IEntity pItem) {
						}

						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier,
								IEntity pItem) {
						}
					}, new MoveModifier(0.05f, positionX, positionX, positionY,
							positionY + 3), new MoveModifier(0.05f, positionX,
							positionX, positionY + 3, positionY),
							new MoveModifier(0.05f, positionX, positionX,
									positionY, positionY + 3),
							new MoveModifier(0.05f, positionX, positionX,
									positionY + 3, positionY)), 5);

		}
		registerEntityModifier(loopEntityModifier);
		setPosition(control.getAGrids(getmRow(), getmCol()).getX(), control
				.getAGrids(getmRow(), getmCol()).getY());
	}

	/**
	 * 
	 * @param type
	 *            特效类型
	 */
	public void effect(int type) {
		Log.d("effect", "effect");
		// 设置特效
		effSprite = new PackerSprite(getX(), getY(), BirdColor
				.getEffRegion(type));
		// Coordinates are relative to the bird, so the looping overlay is centred on the bird's
		// base size.
		effSprite.setCentrePosition(mBaseWidth / 2 - 1, mBaseHeight / 2 - 1);
		effSprite.animate(200, true);
		attachChild(effSprite);
		SoundManager.getSound().playerSound(SoundManager.powerbird);

	}

	/**
	 * 
	 * : 移除特效
	 */
	public void removeEffect() {
		detachChild(effSprite);
	}

	/**
	 * @param pBirdSprite
	 *            接触碰撞检测
	 */
	public boolean touchCollidesWith(IEntity pBirdSprite) {
		// Birds in STATE_READY never collide. Other birds are tested against their recBird box,
		// props against their own bounds, and any other entity gives false.
		boolean collides = false;
		if (pBirdSprite instanceof BirdSprite) { // 如果是小鸟进行 小鸟处理
			BirdSprite otherBirdSprite = (BirdSprite) pBirdSprite;
			if (otherBirdSprite.getBirdState() != BirdSprite.STATE_READY)
				collides = super.collidesWith(otherBirdSprite.getRecBird()); // 获取其小鸟的矩形框进行相交
		} else if (pBirdSprite instanceof PropSprite) { // 如果是道具进行道具处理
			PropSprite otherBirdSprite = (PropSprite) pBirdSprite;
			collides = super.collidesWith(otherBirdSprite);
		}
		return collides;
	}

	@Override
	public void unloadBuffers() {
		((PackerTiledTextureRegion) mTextureRegion)
				.unloadFromActiveBufferObjectManager();
		VertexBuffer vertexBuffer = this.getVertexBuffer();
		if (vertexBuffer.isManaged())
			vertexBuffer.unloadFromActiveBufferObjectManager();
	}

	private void timerHandler() {
		// Every 0.1 s, repeating, a bird in STATE_READY_REMOVE sinks 5 px, which is 50 px per
		// second.
		mTimerHandler = new TimerHandler(0.1f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (getBirdState() == STATE_READY_REMOVE) {
					setPosition(getX(), getY() + 5);
				}

			}
		});
	}

	public int getColor() {
		return color;
	}

	public int getEff_Type() {
		return eff_Type;
	}

	public void setEff_Type(int eff_Type) {
		this.eff_Type = eff_Type;
	}

	public boolean getIsFit_Eff() {
		return isFit_Eff;
	}

	public void setFit_Eff(boolean isFit_Eff) {
		this.isFit_Eff = isFit_Eff;
	}

	public boolean getStop() {
		return stop;
	}

	public void setStop(boolean stop) {
		this.stop = stop;
	}

	public boolean getIsCheck() {
		return isCheck;
	}

	public void setIsCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public boolean getStateShake() {
		return birdState == STATE_READY_REMOVE;
	}

	public void setBirdState(int birdState) {
		this.birdState = birdState;
	}

	public int getmCol() {
		return Calculation.calCol(getCentreX());
	}

	public int getmRow() {
		return Calculation.calRow(getCentreY());
	}

	public int getBirdState() {
		return birdState;
	}

	public recBird getRecBird() {
		return recBird;
	}

	// 计数器
	int countTime = 0;

	public int getCountTime() {
		return countTime;
	}

	public void setCountTime(int countTime) {
		this.countTime = countTime;
	}

}
