package com.obdeto.Eliminate;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the host's part for MainActivity on a 480x800 screen (camera units are screen
 * pixels there) and plays the input file named by -Dplay, one line each:
 * down X Y, move X Y, up X Y, back, wait S. Without a file it plays the splash into the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	/**
	 * This matches the activity's frame period, so each wait step runs about one frame.
	 */
	private static final long FRAME_MS = 16;

	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		String file = System.getProperty("play");
		List<String> lines = file == null || file.isEmpty()
				? Collections.singletonList("wait 10") : Files.readAllLines(Paths.get(file));
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		// One down time is shared by all events of a gesture, as Android expects.
		long downTime = SystemClock.uptimeMillis();
		for (String line : lines) {
			String[] word = line.trim().split("\\s+");
			switch (word[0]) {
			case "down":
				// Down records the gesture start, then shares the touch code below.
				downTime = SystemClock.uptimeMillis();
				// fall through
			case "move":
			case "up":
				int action = word[0].equals("down") ? MotionEvent.ACTION_DOWN
						: word[0].equals("move") ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
				MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
						Float.parseFloat(word[1]), Float.parseFloat(word[2]), 0);
				activity.dispatchTouchEvent(event);
				event.recycle();
				break;
			case "back":
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				break;
			case "wait":
				// Game time and real time pass together: the game's own threads sleep in real time.
				for (long ms = (long) (Double.parseDouble(word[1]) * 1000); ms > 0; ms -= FRAME_MS) {
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
					Thread.sleep(FRAME_MS);
				}
				break;
			default:
				// Blank lines and unknown words are skipped without idling or printing.
				continue;
			}
			// Each line's posted work runs before the next line.
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("play: " + line);
		}
	}
}
