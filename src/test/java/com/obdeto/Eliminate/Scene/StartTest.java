/*
 * startToMenu runs the splash until the menu is the only scene, and a region from the loaded packs
 * then has a positive tile width.
 */
package com.obdeto.Eliminate.Scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obdeto.Eliminate.AppDriver;
import com.obdeto.engine.resources.texture.TextureResources;

import org.junit.Test;

public class StartTest extends AppDriver {

	@Test
	public void splashLoadsThePacksAndOpensTheMenu() throws Exception {
		startToMenu();
		assertEquals(1, scenes().size());
		// A region of the last pack LogoScene loads.
		assertTrue(TextureResources.getPackerRegion("buy_font_pay10").getTileWidth() > 0);
	}
}
