/*
 * Draws the top banner of the game screen as a single "game_bg_top" sprite placed at the layout's
 * own coordinates.
 */
package com.obdeto.Eliminate.Scene.Layout;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

public class TopLayout extends ViewGroupEntity {
	public TopLayout(float pX, float pY) {
		super(pX, pY);
		init();
	}

	private void init() {
		PackerSprite toplan = new PackerSprite(getX(), getY(), "game_bg_top");
		attachChild(toplan);
	}

}
