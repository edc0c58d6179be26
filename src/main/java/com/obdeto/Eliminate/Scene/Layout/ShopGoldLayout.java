/*
 * Shows a gold icon, an "x" glyph and a gold count, all scaled down, with initNum able to rebuild
 * the count when the value changes.
 */
package com.obdeto.Eliminate.Scene.Layout;

import com.obdeto.Eliminate.entity.NumLayout;
import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

public class ShopGoldLayout extends ViewGroupEntity{
	NumLayout goldNum;
	PackerSprite x;
	int num = 0;
	SingleScreenScene scene;
	public ShopGoldLayout(float pX, float pY,SingleScreenScene scene,int num) {
		super(pX, pY);
		this.scene = scene;
		this.num = num;
		initView();
	}
	
	private void initView(){
		PackerSprite ps_gold = new PackerSprite(0, 0, "shop_gold");
		attachChild(ps_gold);
		
		x = new PackerSprite(ps_gold.getRightX() - 7, 0, "font_gold_x");
		// The glyph is scaled to 0.7 to match the number built in initNum.
		x.setScale(0.7f);
		x.setCentrePositionY(ps_gold.getCentreY());
		attachChild(x);
		
		initNum(num);
	}
	
	/**
	 * Detaches the previous goldNum before building a new one, so repeated calls show one number;
	 * on the first call, from initView, goldNum has not been created yet.
	 */
	public void initNum(int num){
		this.detachChild(goldNum);
		goldNum = new NumLayout(0, 0,num, false, "font_gold");
		goldNum.setScale(0.7f);
		// Placed 5 px into the glyph's right edge and 4 px below its top.
		goldNum.setPosition(x.getRightX() - 5, x.getY() + 4);
		attachChild(goldNum);
	}
}
