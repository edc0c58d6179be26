/*
 * Shows a loading screen: a black rectangle the size of the layout, with the "game_loading" sprite
 * centred over it.
 */
package com.obdeto.Eliminate.Scene.Layout;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import org.anddev.andengine.entity.primitive.Rectangle;

/**
 * 
 * : 加载背景布局
 */
public class ToastLayout extends ViewGroupEntity {
	float pX, pY, pWidth, pHeight;// 布局参数
	Rectangle bg;// 背景

	public ToastLayout(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
		this.pX = pX;
		this.pY = pY;
		this.pWidth = pWidth;
		this.pHeight = pHeight;
		initView();

	}

	private void initView() {
		// 初始化背景
		bg = new Rectangle(pX, pY, pWidth, pHeight);
		// All three colour channels at zero give black; alpha keeps the rectangle's default.
		bg.setColor(0, 0, 0);
		attachChild(bg);
		// 初始化进度条背景
		PackerSprite bd = new PackerSprite(0, 0, "game_loading");
		bd.setCentrePosition(getCentreX(), getCentreY());
		attachChild(bd);
	}
}
