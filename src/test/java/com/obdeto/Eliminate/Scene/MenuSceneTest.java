/*
 * Checks the menu's Back handling and its more-games button. Back opens a confirmation scene that
 * ignores further Back presses. Cancel returns to the menu with the activity still running, while
 * exit empties the scene stack and finishes the activity.
 */
package com.obdeto.Eliminate.Scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obdeto.Eliminate.AppDriver;

import org.anddev.andengine.entity.IEntity;
import org.junit.Test;

public class MenuSceneTest extends AppDriver {

	@Test
	public void backAsksBeforeLeavingTheGame() throws Exception {
		startToMenu();
		MenuScene menu = (MenuScene) top();

		back();
		assertTrue("Back opens the exit dialog", top() instanceof DialogToastScene);
		DialogToastScene dialog = (DialogToastScene) top();
		back();
		assertSame("the dialog ignores Back", dialog, top());

		tap((IEntity) field(dialog, "cancelButton"));
		assertSame(menu, top());
		assertEquals(1, scenes().size());
		frames(0.1f);
		// One frame is enough to show that cancelling does not finish the activity.
		assertFalse(activity.isFinishing());

		back();
		tap((IEntity) field(top(), "exitButton"));
		frames(0.1f);
		assertTrue(scenes().isEmpty());
		assertTrue("Sure closes the app", activity.isFinishing());
	}

	@Test
	public void moreGamesOpensTheGamesListAndTheMenuStays() throws Exception {
		startToMenu();
		MenuScene menu = (MenuScene) top();

		tap((IEntity) field(menu, "moregameButton"));
		// Reads the intent the activity started; opening it leaves the menu on top.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://games.example/gamelist", intent.getDataString());
		assertSame(menu, top());
		assertEquals(1, scenes().size());
	}
}
