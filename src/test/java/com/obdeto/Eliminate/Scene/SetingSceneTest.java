/*
 * Checks the settings switches. Each tap flips the switch's tile and saves the flag in Share, and
 * turning shake on vibrates for 100 ms. A reopened scene takes its tiles from the saved flags.
 * Only the back button leaves the scene, since system Back keeps it on top. The last part shows
 * the menu track stopping when settings open, even with sound already off.
 */
package com.obdeto.Eliminate.Scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.obdeto.Eliminate.AppDriver;
import com.obdeto.Eliminate.audio.SoundManager;
import com.obdeto.Eliminate.tool.Share;
import com.obdeto.engine.entity.view.widget.ButtonEntity;

import java.util.Map;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.IEntity;
import org.junit.Test;
import org.robolectric.shadows.ShadowVibrator;

public class SetingSceneTest extends AppDriver {

	@Test
	public void switchesFlipAndPersistAndOnlyTheBackButtonLeaves() throws Exception {
		startToMenu();
		// The vibrator shadow is taken before any tap, so later checks see only vibrations caused
		// by the switches.
		ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
		SetingScene settings = openSettings();
		ButtonEntity sound = field(settings, "soundSwitch");
		ButtonEntity shake = field(settings, "shakeSwitch");
		// Fresh install: sound on (tile 0), shake off (tile 1).
		assertEquals(0, sound.getCurrentTileIndex());
		assertEquals(1, shake.getCurrentTileIndex());

		tap(sound);
		assertEquals(1, sound.getCurrentTileIndex());
		assertFalse(Share.getIsSound(activity));
		// Turning sound off does not vibrate.
		assertFalse(vibrator.isVibrating());
		tap(shake);
		assertEquals(0, shake.getCurrentTileIndex());
		assertTrue(Share.getIsShake(activity));
		assertTrue("turning shake on vibrates", vibrator.isVibrating());
		assertEquals(100, vibrator.getMilliseconds());

		back();
		assertSame("Back does not leave the settings", settings, top());
		tap((IEntity) field(settings, "back"));
		assertTrue(top() instanceof MenuScene);

		// Reopened, the switches show the saved settings and flip back from there.
		settings = openSettings();
		sound = field(settings, "soundSwitch");
		shake = field(settings, "shakeSwitch");
		assertEquals(1, sound.getCurrentTileIndex());
		assertEquals(0, shake.getCurrentTileIndex());
		tap(sound);
		tap(shake);
		assertEquals(0, sound.getCurrentTileIndex());
		assertEquals(1, shake.getCurrentTileIndex());
		assertTrue(Share.getIsSound(activity));
		assertFalse(Share.getIsShake(activity));

		// Sound turned off while the menu's track plays: the menu still stops it when it pauses.
		tap((IEntity) field(settings, "back"));
		Music menuTrack = this.<Map<String, Music>>field(SoundManager.getSound(), "musicMaps").get(SoundManager.menu_bg);
		assertTrue(menuTrack.isPlaying());
		// The flag is set directly while the menu track plays, so opening settings is what stops
		// it.
		Share.setIsSound(activity, false);
		openSettings();
		assertFalse(menuTrack.isPlaying());
	}

	private SetingScene openSettings() throws Exception {
		tap((IEntity) field(top(), "setButton"));
		assertTrue(top() instanceof SetingScene);
		return (SetingScene) top();
	}
}
