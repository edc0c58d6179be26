package com.obdeto.engine.entity.sprite;

import com.obdeto.engine.resources.texture.TextureResources;

import org.anddev.andengine.entity.sprite.AnimatedSprite;

/**
 * An animated sprite showing a named region of the loaded texture packs; its size is one tile of
 * that region. Each sprite keeps its own tile index.
 */
public class PackerSprite extends AnimatedSprite {

	/**
	 * @throws IllegalArgumentException if no loaded pack has a region of that name.
	 */
	public PackerSprite(final float pX, final float pY, final String pPackerTiledTextureRegionIndexStr) {
		// The region is looked up at construction, so its pack must be loaded first, or this
		// throws before the sprite exists.
		super(pX, pY, TextureResources.getPackerRegion(pPackerTiledTextureRegionIndexStr));
	}

	/**
	 * Whether the sprite should take the size of the tile it shows. All tiles of a pack region have
	 * one size, so a tile change never resizes the sprite either way: there is nothing to set.
	 */
	public void setFollowTextureRegionSize(final boolean pFollowTextureRegionSize) {
	}

	/**
	 * Drops the buffers this sprite holds. Nothing is drawn, so there are none: this does nothing.
	 */
	public void unloadBuffers() {
	}
}
