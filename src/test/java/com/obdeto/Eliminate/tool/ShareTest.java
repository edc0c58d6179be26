/*
 * Checks Share's values on a fresh Robolectric application and its per-theme rules. Levels and
 * best scores only rise, and each theme's lock is stored on its own.
 */
package com.obdeto.Eliminate.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void freshInstallDefaults() {
		assertEquals(400, Share.getMyGold(context));
		assertTrue(Share.getIsSound(context));
		assertFalse(Share.getIsShake(context));
		assertEquals(0, Share.getPropBomb(context) + Share.getPropFire(context)
				+ Share.getPropCross(context) + Share.getPropLight(context));
		for (int theme = 1; theme <= 5; theme++) {
			assertEquals(1, Share.getLevel(context, theme));
			assertEquals(0, Share.getMaxScore(context, theme));
		}
		// A theme past 5 reads level 0, not the default 1 that themes 1 to 5 start with.
		assertEquals(0, Share.getLevel(context, 6));
	}

	@Test
	public void levelsAndBestScoresOnlyRiseEachInItsTheme() {
		for (int theme = 1; theme <= 5; theme++) {
			Share.setLevel(context, theme, 5 + theme);
			// A lower level is ignored. For theme 1, 6 and then 2 leaves 6.
			Share.setLevel(context, theme, 2);
			Share.setMaxScore(context, theme, 100 * theme);
			// 50 is below every earlier score (100 to 500), so each of these writes must be
			// dropped.
			Share.setMaxScore(context, theme, 50);
		}
		for (int theme = 1; theme <= 5; theme++) {
			assertEquals(5 + theme, Share.getLevel(context, theme));
			assertEquals(100 * theme, Share.getMaxScore(context, theme));
		}
		// Any rise counts, even a small one: 101 replaces 100.
		Share.setLevel(context, 1, 20);
		Share.setMaxScore(context, 1, 101);
		assertEquals(20, Share.getLevel(context, 1));
		assertEquals(101, Share.getMaxScore(context, 1));
	}

	@Test
	public void onlyThemeOneStartsUnlockedAndEachLockIsKeptApart() {
		assertFalse(Share.getThemeLock(context, 1));
		for (int theme = 2; theme <= 5; theme++) {
			assertTrue(Share.getThemeLock(context, theme));
		}
		assertTrue("an unknown theme reads locked", Share.getThemeLock(context, 6));

		for (int theme = 1; theme <= 5; theme++) {
			// Odd themes get locked and even ones unlocked, which flips the defaults of theme 1
			// and of themes 2 and 4.
			Share.setThemeLock(context, theme, theme % 2 == 1);
		}
		// Theme 0 lies outside 1 to 5, so unlocking it must not unlock theme 1.
		Share.setThemeLock(context, 0, false);
		for (int theme = 1; theme <= 5; theme++) {
			assertEquals("theme " + theme, theme % 2 == 1, Share.getThemeLock(context, theme));
		}
	}
}
