/*
 * Shows a level number on top of a "game_aim" box sprite, with the digits offset from the box's
 * centre.
 */
package com.obdeto.Eliminate.Scene.Layout;

import com.obdeto.Eliminate.entity.NumLayout;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

public class LevelNumLayout extends ViewGroupEntity{
	int level;
	
	public LevelNumLayout(float pX, float pY,int level) {
		super(pX, pY);
		this.level = level;
		initView();
	}
	private void initView(){
		PackerSprite ps_ToastBox = new PackerSprite(getCentreX(), getCentreY(), "game_aim");
		attachChild(ps_ToastBox);
		
		// The -30 and -13 offsets move the number's top-left up and left of the box centre, so the
		// digits sit roughly in its middle.
		NumLayout levelNum = new NumLayout(ps_ToastBox.getCentreX() - 30, ps_ToastBox.getCentreY() - 13, level, false, "font_orange_num");
		attachChild(levelNum);
	}
}
