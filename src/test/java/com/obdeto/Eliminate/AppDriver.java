package com.obdeto.Eliminate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.obdeto.Eliminate.Scene.GameScene;
import com.obdeto.Eliminate.Scene.ToastScene;
import com.obdeto.Eliminate.entity.LevelGroup;
import com.obdeto.engine.activity.SingleScreenActivity;
import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.resources.texture.TextureResources;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Test helper: starts MainActivity as the host does, waits out the splash into the menu, and sends
 * touches, Back and game time as a player would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppDriver {

	protected MainActivity activity;

	/** GameScene keeps its state in statics, which outlive a test's activity: start and leave clean. */
	@Before
	@After
	public void resetGameStatics() {
		// These statics are reset both before and after each test, so no test sees another's game
		// state.
		GameScene.removeBirdCount = 0;
		GameScene.action = false;
		GameScene.isOver = false;
	}

	/** Starts the app and plays the splash until the menu is on top. */
	protected void startToMenu() throws Exception {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// This allows at most 200 rounds: about 8 s of real sleep and 20 s of game time. The real
		// sleep lets the game's own threads, which sleep in real time, keep pace.
		for (int i = 0; i < 200 && !(top() instanceof com.obdeto.Eliminate.Scene.MenuScene); i++) {
			Thread.sleep(40);
			frames(0.1f);
		}
		assertTrue("menu opens", top() instanceof com.obdeto.Eliminate.Scene.MenuScene);
	}

	/** From the menu, the first map: GameScene opens under its help toast. */
	protected GameScene openGame() throws Exception {
		tap((IEntity) field(top(), "startButton"));
		// Half a second lets the menu show its map list before a map is tapped.
		frames(0.5f);
		List<LevelGroup> maps = field(top(), "levelGroups");
		tap((IEntity) field(maps.get(0), "level"));
		assertTrue(top() instanceof ToastScene);
		// The game is the bottom of the stack, under the toast.
		return (GameScene) scenes().get(0);
	}

	/** A touch closes the help toast once its slide ends. */
	protected void closeToast() throws Exception {
		// A touch near the middle of the screen closes the toast; 1.1 s covers its slide.
		tap(240, 400);
		frames(1.1f);
		assertTrue(top() instanceof GameScene);
	}

	/** Loads every texture pack, for tests that need the regions without the splash. */
	public static void loadPacks(Context pContext) throws Exception {
		// Every .xml under gfx is loaded, each with its own TextureManager, not the activity's.
		for (String file : pContext.getAssets().list("gfx")) {
			if (file.endsWith(".xml")) {
				TextureResources.loadTexturesFromAssets(pContext, new TextureManager(), "gfx/" + file);
			}
		}
	}

	/** The digits a number's sprites show, read from their tiles. */
	public static String digits(IEntity pNumber) {
		StringBuilder digits = new StringBuilder();
		for (int i = 0; i < pNumber.getChildCount(); i++) {
			// Each child is one digit sprite whose tile index is that digit, read in child order.
			digits.append(((PackerSprite) pNumber.getChild(i)).getCurrentTileIndex());
		}
		return digits.toString();
	}

	/** Runs the frame loop for that much game time. */
	protected void frames(float pSeconds) {
		// idleFor advances the looper clock and runs every frame due. 0.1 s runs about 6 frames of
		// 16 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	protected void touch(int pAction, float pX, float pY) {
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), pAction, pX, pY, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
		// Idling runs whatever the touch posted before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void tap(float pX, float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
	}

	/** Taps the centre of an entity of the top scene. */
	protected void tap(IEntity pEntity) {
		// The local centre is converted to scene coordinates and sent as view pixels. This only
		// hits when camera units equal screen pixels.
		float[] centre = pEntity.convertLocalToSceneCoordinates(pEntity.getWidth() / 2, pEntity.getHeight() / 2);
		tap(centre[0], centre[1]);
	}

	protected void drag(float pFromX, float pFromY, float pToX, float pToY) {
		touch(MotionEvent.ACTION_DOWN, pFromX, pFromY);
		for (int i = 1; i <= 4; i++) {
			// Four MOVE steps cover a quarter of the way each, and the last lands on the target.
			touch(MotionEvent.ACTION_MOVE, pFromX + (pToX - pFromX) * i / 4, pFromY + (pToY - pFromY) * i / 4);
		}
		touch(MotionEvent.ACTION_UP, pToX, pToY);
	}

	protected void back() {
		// Both halves are sent because the activity acts only on the release.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The scene stack, top last. */
	@SuppressWarnings("unchecked")
	protected List<SingleScreenScene> scenes() throws Exception {
		// This returns the activity's live list, not a copy, so it follows later starts and
		// finishes.
		Field field = SingleScreenActivity.class.getDeclaredField("mScenes");
		field.setAccessible(true);
		return (List<SingleScreenScene>) field.get(activity);
	}

	protected SingleScreenScene top() throws Exception {
		List<SingleScreenScene> scenes = scenes();
		return scenes.isEmpty() ? null : scenes.get(scenes.size() - 1);
	}

	/** A field of a game object, read as the test needs it. */
	@SuppressWarnings("unchecked")
	protected static <T> T field(Object pOwner, String pName) throws Exception {
		// The search walks up the superclasses so inherited private fields are found. The nearest
		// declaration wins.
		for (Class<?> type = pOwner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(pName);
				field.setAccessible(true);
				return (T) field.get(pOwner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(pName);
	}
}
