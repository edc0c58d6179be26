package com.obdeto.engine.resources.texture.region;

import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * A named region of a texture pack, cut into equal tiles numbered row by row.
 */
public class PackerTiledTextureRegion extends TiledTextureRegion {

	public PackerTiledTextureRegion(final ITexture pTexture, final int pTexturePositionX, final int pTexturePositionY,
			final int pWidth, final int pHeight, final int pTileColumns, final int pTileRows) {
		// Tiles are width/columns by height/rows. A 120x40 region with 3 columns and 1 row has
		// 40x40 tiles. In a 3x2 grid, tile 4 is row 1, column 1.
		super(pTexture, pTexturePositionX, pTexturePositionY, pWidth, pHeight, pTileColumns, pTileRows);
	}

	/**
	 * Would drop the region's texture-coordinate buffer. Nothing is drawn, so there is no buffer:
	 * this does nothing.
	 */
	public void unloadFromActiveBufferObjectManager() {
	}
}
