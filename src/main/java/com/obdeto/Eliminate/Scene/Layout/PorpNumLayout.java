/*
 * Shows a count as an "x" glyph followed by the digits of num drawn with the "font_sk_num" images.
 */
package com.obdeto.Eliminate.Scene.Layout;

import com.obdeto.Eliminate.entity.NumLayout;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

public class PorpNumLayout extends ViewGroupEntity{
	int num;
	public PorpNumLayout(float pX, float pY,int num) {
		super(pX, pY);
		this.num = num;
		initView(num);
	}
	private void initView(int num){
		PackerSprite ps_x = new PackerSprite(0, 0, "font_sk_num_x");
		attachChild(ps_x);
		
		// The digits start at the glyph's right edge and share its top, so the two read as a
		// single "x N" label.
		NumLayout numLayout = new NumLayout(ps_x.getRightX(), ps_x.getY(), num, false, "font_sk_num");
		attachChild(numLayout);
	}
}
