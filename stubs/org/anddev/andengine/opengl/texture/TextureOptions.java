/** Stand-in for AndEngine's TextureOptions: the named option sets; they matter for drawing alone. */
package org.anddev.andengine.opengl.texture;

public final class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
