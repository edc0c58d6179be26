/*
 * Plays a one-shot effect animation at 80 ms per frame, then detaches itself from the given scene,
 * so it belongs attached directly to that scene. Its size is trimmed by 2 px in each direction.
 */
package com.obdeto.Eliminate.entity;

import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.entity.sprite.AnimatedSprite;

/**
 * 特效实体
 */

public class EffectsSprite extends PackerSprite {
	SingleScreenScene scene;

	public EffectsSprite(float pX, float pY,
			String pPackerTiledTextureRegionIndexStr, SingleScreenScene scene) {
		super(pX, pY, pPackerTiledTextureRegionIndexStr);
		this.scene = scene;
		setWidth(getWidth() - 2);
		setHeight(getHeight() - 2);
		init();
	}

	private void init() {
		animate(80, false, new IAnimationListener() {
			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				scene.detachChild(pAnimatedSprite);
			}
		});
	}
}
