/*
 * Builds the two digit-number entities on textures loaded by loadPacks, with no activity, and
 * checks the digits shown and their positions. NumLayout places tiles edge to edge. NumGroup
 * leaves the given gap between tiles and resizes to the current digit count on each updateNum.
 */
package com.obdeto.Eliminate.entity;

import static com.obdeto.Eliminate.AppDriver.digits;
import static com.obdeto.Eliminate.AppDriver.loadPacks;
import static org.junit.Assert.assertEquals;

import com.obdeto.engine.resources.texture.TextureResources;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Numbers drawn with digit tiles (tile n shows digit n), on the texture packs alone.
 */
@RunWith(RobolectricTestRunner.class)
public class NumDigitsTest {

	@Before
	public void setUp() throws Exception {
		loadPacks(RuntimeEnvironment.getApplication());
	}

	@Test
	public void numLayoutShowsEachDigitLeftToRight() {
		NumLayout number = new NumLayout(0, 0, 305, false, "font_level");
		float width = TextureResources.getPackerRegion("font_level").getTileWidth();
		assertEquals("305", digits(number));
		for (int i = 0; i < 3; i++) {
			// Each digit's x is i × tile width: 0, w, 2w.
			assertEquals(i * width, number.getChild(i).getX(), 0);
		}
		assertEquals(3 * width, number.getWidth(), 0);
	}

	@Test
	public void numGroupGrowsAndShrinksItsDigitSprites() {
		NumGroup number = new NumGroup(0, 0, 2, "font_score");
		float width = TextureResources.getPackerRegion("font_score").getTileWidth();
		number.updateNum(5);
		assertEquals("5", digits(number));
		number.updateNum(120);
		assertEquals("120", digits(number));
		for (int i = 0; i < 3; i++) {
			// With a gap of 2, the digits sit at 0, w + 2 and 2w + 4, so the width is 3w plus two
			// gaps.
			assertEquals(i * (width + 2), number.getChild(i).getX(), 0);
		}
		assertEquals(3 * width + 4, number.getmWidth(), 0);
		number.updateNum(7);
		assertEquals("7", digits(number));
		// A single digit has no gap, so the width is one tile.
		assertEquals(width, number.getmWidth(), 0);
		// No tile for a minus sign: the number stays.
		number.updateNum(-3);
		assertEquals("7", digits(number));
	}
}
