/*
 * Checks the level select scene: paging by arrow buttons and swipes, the unlock dialog on a paid
 * map, and an open map starting a game under its help toast. page() is the shared probe. It finds
 * the single displayed page and asserts that each dot agrees, so every page check also checks the
 * dot row. Touches assume pages centred at x 240, with taps and drags along y 400.
 */
package com.obdeto.Eliminate.Scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;

import com.obdeto.Eliminate.AppDriver;
import com.obdeto.Eliminate.entity.LevelGroup;
import com.obdeto.Eliminate.tool.Share;
import com.obdeto.engine.entity.sprite.PackerSprite;

import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LevelSelectTest extends AppDriver {

	private LevelScene openLevels() throws Exception {
		// Taps the menu's start button and gives the transition 0.5 s.
		tap((IEntity) field(top(), "startButton"));
		frames(0.5f);
		assertTrue(top() instanceof LevelScene);
		// One scene means the menu was replaced, not stacked under.
		assertEquals("the menu is finished", 1, scenes().size());
		return (LevelScene) top();
	}

	/** The page shown, checked against the one lit dot (tile 1). */
	private int page(LevelScene pScene) throws Exception {
		List<LevelGroup> pages = field(pScene, "levelGroups");
		List<PackerSprite> dots = field(field(pScene, "mPointGroup"), "pointList");
		int shown = -1;
		for (int i = 0; i < pages.size(); i++) {
			if (pages.get(i).isDisplay()) {
				// -1 means no page has been found yet, so a second displayed page fails here.
				assertEquals("one page shown", -1, shown);
				shown = i;
			}
			// A dot shows tile 1 only for the displayed page and tile 0 for every other page.
			assertEquals("dot " + i, pages.get(i).isDisplay() ? 1 : 0, dots.get(i).getCurrentTileIndex());
		}
		return shown;
	}

	/** A drag shorter than a page turn moves the shown page with the finger, and it snaps back. */
	private void shortDrag(LevelScene pScene, float pDistance) throws Exception {
		int shown = page(pScene);
		LevelGroup page = this.<List<LevelGroup>>field(pScene, "levelGroups").get(shown);
		touch(MotionEvent.ACTION_DOWN, 240, 400);
		touch(MotionEvent.ACTION_MOVE, 240 + pDistance, 400);
		// The page follows the finger to within 1 px; a 30 px drag puts its centre at 270.
		assertEquals(240 + pDistance, page.getCentreX(), 1);
		touch(MotionEvent.ACTION_UP, 240 + pDistance, 400);
		frames(0.3f);
		assertEquals(shown, page(pScene));
		// After release and 0.3 s, the same page is shown and is back at 240.
		assertEquals(240, page.getCentreX(), 1);
	}

	private void confirmUnlock() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("unlock is offered", dialog);
		assertTrue(dialog.isShowing());
		// Presses the positive button, then runs a 0.1 s frame so its result lands.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		frames(0.1f);
	}

	@Test
	public void pagesTurnLockedMapsUnlockForGoldAndAnOpenMapStartsAGame() throws Exception {
		startToMenu();
		LevelScene levels = openLevels();
		back();
		assertSame("Back is swallowed", levels, top());
		tap((IEntity) field(levels, "back"));
		assertTrue(top() instanceof MenuScene);
		assertEquals(1, scenes().size());

		levels = openLevels();
		IEntity left = field(levels, "leftButton");
		IEntity right = field(levels, "rightButton");
		assertEquals(0, page(levels));
		// The left arrow is hidden on the first page.
		assertFalse(left.isVisible());
		tap(right);
		frames(0.3f);
		assertEquals(1, page(levels));
		assertTrue(left.isVisible());
		tap(left);
		frames(0.3f);
		assertEquals(0, page(levels));
		assertFalse(left.isVisible());
		shortDrag(levels, 30);
		// A 250 px leftward drag, far past the 30 px drags, turns the page.
		drag(400, 400, 150, 400);
		frames(0.3f);
		assertEquals("a swipe left turns the page", 1, page(levels));
		assertSame(levels, top());
		for (int i = 0; i < 3; i++) {
			tap(right);
			frames(0.3f);
		}
		// From page 1, three right taps reach page 4; the -30 drag then checks the snap-back
		// there.
		assertEquals(4, page(levels));
		shortDrag(levels, -30);
		for (int i = 0; i < 3; i++) {
			tap(left);
			frames(0.3f);
		}
		assertEquals(1, page(levels));

		// Map 2 is locked: 400 gold is too little, 3500 buys it for 3000.
		List<LevelGroup> pages = field(levels, "levelGroups");
		LevelGroup map2 = pages.get(1);
		assertEquals(240f, map2.getCentreX(), 1);
		assertTrue(Share.getThemeLock(activity, 2));
		// Taps the centre, where map 2's page now sits.
		tap(240, 400);
		confirmUnlock();
		assertEquals("您的金币值不足开通此关卡", ShadowToast.getTextOfLatestToast());
		assertTrue(Share.getThemeLock(activity, 2));
		// A refused unlock leaves the gold at 400.
		assertEquals(400, Share.getMyGold(activity));
		assertSame("a locked map starts nothing", levels, top());

		Share.setMyGold(activity, 3500);
		tap(240, 400);
		confirmUnlock();
		assertFalse(Share.getThemeLock(activity, 2));
		// 3500 − 3000 leaves 500.
		assertEquals(500, Share.getMyGold(activity));
		assertFalse("lock hidden", ((IEntity) field(map2, "lock")).isVisible());
		assertSame(levels, top());

		// Now map 2 opens: its game under the help toast, which a touch slides away.
		tap(240, 400);
		// The new game lies under the help toast, so two scenes are stacked.
		List<?> stack = scenes();
		assertEquals(2, stack.size());
		GameScene game = (GameScene) stack.get(0);
		assertTrue(stack.get(1) instanceof ToastScene);
		assertEquals(2, (int) field(game, "theme"));
		assertEquals(1, (int) field(game, "level"));
		frames(3.5f);
		// A touch slides the help off the bottom in 1 s; a touch during the slide starts no other.
		IEntity help = field(top(), "toast");
		float fromY = help.getY();
		tap(240, 400);
		frames(0.5f);
		tap(240, 400);
		frames(0.25f);
		// After 0.75 s of the 1 s slide, the toast is three quarters of the way from fromY to
		// 1000, give or take 4 % of the path. If the tap at 0.5 s had restarted the slide, it
		// would only be a quarter of the way along.
		assertEquals(fromY + (1000 - fromY) * 0.75f, help.getY(), (1000 - fromY) * 0.04f);
		assertTrue("closes only after its move", top() instanceof ToastScene);
		// 0.75 + 0.45 = 1.2 s, past the end of the slide.
		frames(0.45f);
		assertSame(game, top());
		assertEquals(1, scenes().size());
	}
}
