/*
 * Places three background sprites around the game grid: a bottom piece at Constant.grid_Y and left
 * and right pieces that flank the span from GameScene.Point_Left_X to Constant.grid_X plus that
 * value.
 */
package com.obdeto.Eliminate.Scene.Layout;

import com.obdeto.Eliminate.Scene.GameScene;
import com.obdeto.Eliminate.utils.Constant;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

public class GameBgLayout extends ViewGroupEntity{

	public GameBgLayout(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
		initSprite();
	}
	private void initSprite(){
		PackerSprite ps_bottom = new PackerSprite(0, 0, "game_bg_bottom");
		// Centring by (getRightX() - width) / 2 gives the true centre only when the layout starts
		// at x 0; with a right edge of 480 and width 400 the piece starts at 40.
		ps_bottom.setPosition((getRightX() - ps_bottom.getWidth()) / 2, Constant.grid_Y);
		attachChild(ps_bottom);
	
		PackerSprite ps_bgl = new PackerSprite(0, 0, "game_bgl");
		// The left piece ends exactly at Point_Left_X, and the right piece starts where the grid
		// width ends.
		ps_bgl.setPosition(GameScene.Point_Left_X - ps_bgl.getWidth(), getY());
		attachChild(ps_bgl);
		
		PackerSprite ps_bgr = new PackerSprite(0, 0, "game_bgr");
		ps_bgr.setPosition(Constant.grid_X + GameScene.Point_Left_X, getY());
		attachChild(ps_bgr);
	}
}
