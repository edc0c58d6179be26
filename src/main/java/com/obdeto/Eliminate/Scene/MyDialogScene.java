/*
 * Base for overlay scenes: fully transparent with no background drawn.
 */
package com.obdeto.Eliminate.Scene;

import com.obdeto.engine.entity.scene.SingleScreenScene;

public class MyDialogScene extends SingleScreenScene {
	public MyDialogScene() {
		setAlpha(0);
		setBackgroundEnabled(false);
	}

}
