/** Stand-in for AndEngine's FontManager: fonts need no loading, since nothing draws text. */
package org.anddev.andengine.opengl.font;

public class FontManager {
	public void loadFont(final Font pFont) {
	}
}
