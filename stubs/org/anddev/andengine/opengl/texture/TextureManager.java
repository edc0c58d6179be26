/** Stand-in for AndEngine's TextureManager: keeps which textures are loaded; uploads nothing. */
package org.anddev.andengine.opengl.texture;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class TextureManager {
	private final Set<ITexture> mTexturesLoaded = ConcurrentHashMap.newKeySet();

	/** @return false if pTexture was already loaded */
	public boolean loadTexture(final ITexture pTexture) {
		return mTexturesLoaded.add(pTexture);
	}
}
