/** Stand-in for AndEngine's EngineOptions: keeps only the screen orientation type. */
package org.anddev.andengine.engine.options;

public class EngineOptions {
	public enum ScreenOrientation {
		LANDSCAPE, PORTRAIT
	}
}
