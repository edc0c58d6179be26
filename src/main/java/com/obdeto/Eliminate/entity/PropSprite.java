/*
 * A prop icon that, once flagged to drop, falls down a board column each frame until it lands on a
 * bird or the bottom row, then fires its effect and jumps back to its start position.
 * onManagedUpdate calls Down while isDown is set. Down asks stop whether to move or fire.
 * usePropBird hands a one-bird list, built at the prop's cell, to GridsControl.removeBird.
 */
package com.obdeto.Eliminate.entity;

import android.os.Handler;

import com.obdeto.Eliminate.Scene.Layout.BirdLayout;
import com.obdeto.Eliminate.manage.AGrid;
import com.obdeto.Eliminate.manage.GridsControl;
import com.obdeto.Eliminate.tool.Calculation;
import com.obdeto.Eliminate.utils.BirdColor;
import com.obdeto.Eliminate.utils.Constant;
import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.sprite.PackerSprite;

import java.util.ArrayList;
import java.util.List;

public class PropSprite extends PackerSprite{
	private boolean isDown = false;
	private boolean isSet = true;
	/**
	 * Distance moved per update call, since Down ignores the elapsed time.
	 */
	private float SPEED=16;
	/**
	 * Start position, restored after the prop has been used.
	 */
	float pX, pY;

	SingleScreenScene scene;
	BirdLayout birdLayout;
	private int color;
	Handler handler;
	public PropSprite(float pX, float pY, int color,SingleScreenScene scene,
			BirdLayout birdLayout, GridsControl control,Handler handler) {
		super(pX, pY,BirdColor.getTextureRegion_String(color));
		this.pX = pX;
		this.pY = pY;
		this.control = control;
		this.color = color;
		this.scene = scene;
		this.birdLayout = birdLayout;
		this.handler = handler;
	}
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (isDown) {
			Down();
		}
	}

	public void Down() {

		if (!stop()) {
			// Moves only while above Constant.grid_Y; x snaps to the column under the sprite's
			// centre so the fall stays on the grid.
			if (getBottomY() < Constant.grid_Y) {
			float	x= Calculation.calColumnX(getCentreX());
				setPosition(x, getY() + SPEED);
				// Set to false once the sprite has moved, so the landing branch runs only after at
				// least one step of falling.
				isSet = false;
			}
		} else {
			// If stop is already true before any move, nothing happens and isDown stays set.
			if (!isSet) {
				usePropBird();
				isDown = false;
				setPosition(pX, pY);
			}
		}
	}
	
	
	public void usePropBird(){
		List<BirdSprite> removeList = new ArrayList<BirdSprite>();
		BirdSprite rBird = new BirdSprite(Calculation
				.calColumnX(getX()), Calculation
				.calRowY(getY()), 1, scene, birdLayout,
				control, handler);
		// Prop colors are offset by 6 from effect types; for example, color 7 gives effect type 1.
		rBird.setEff_Type(color - 6);
		removeList.add(rBird);
		control.removeBird(removeList);
	}
	
	private boolean stop() {
		int Col = Calculation.calCol(getCentreX());
		int Row = Calculation.calRow(getCentreY());
		AGrid[][] grids=control.getGrids();
	// The bird check applies to columns up to 7 that have another row below; otherwise only row 7
	// counts as a landing row.
	if (Col <= 7 && (Row + 1) < Constant.Max_Row) {// 下方有格子
		if (grids[Row][Col].isHaveBird()) {// 格子里有鸟,停止下落
			return true;
		} else {
			return false;
		}
	} else if (Row == 7) {// 是最下面的一行
		return true;
	}
	return false;
	}

	public boolean isDown() {
		return isDown;
	}

	public void setIsDown(boolean isDown) {
		this.isDown = isDown;
	}

	public boolean isSet() {
		return isSet;
	}

	public void setSet(boolean isSet) {
		this.isSet = isSet;
	}
	GridsControl control;
	
	public int getmCol() {
		return Calculation.calCol(getCentreX());
	}

	public int getmRow() {
		return Calculation.calRow(getCentreY());
	}

	public float getpX() {
		return pX;
	}

	public void setpX(float pX) {
		this.pX = pX;
	}

	public float getpY() {
		return pY;
	}

	public void setpY(float pY) {
		this.pY = pY;
	}
}
