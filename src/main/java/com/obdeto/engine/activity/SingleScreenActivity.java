package com.obdeto.engine.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureManager;

/**
 * An activity showing one stack of scenes on a single screen. It runs the frame loop on the main
 * looper, updating every scene of the stack each frame, and hands touches and key releases to
 * the top scene. On its first resume it calls onInit, onLoadResources and onLoadComplete, where
 * the first scene is started.
 */
public abstract class SingleScreenActivity extends Activity {

	/** Ratio mode that keeps the desired height and takes the width from the screen's aspect ratio. */
	public static final int RATIO_MODE_KEEP_HEIGHT = 2;

	private static final String TAG = "SingleScreenActivity";
	/**
	 * 16 ms gives about 60 frames a second. Each frame measures its own elapsed time, so a late
	 * frame passes more game time rather than dropping it.
	 */
	private static final long FRAME_MILLIS = 16;

	protected Engine mEngine;

	private float mCameraWidth;
	private float mCameraHeight;
	/**
	 * Iteration works on a snapshot, so a scene started or finished inside a frame or a callback
	 * never breaks a pass. The top scene is always the last element.
	 */
	private final List<SingleScreenScene> mScenes = new CopyOnWriteArrayList<SingleScreenScene>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mLoaded;
	private long mLastFrameMillis;

	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			// Elapsed time runs from the previous frame. For frames at 1000 ms and 1016 ms, scenes
			// get 0.016 s.
			final float secondsElapsed = (now - mLastFrameMillis) / 1000f;
			mLastFrameMillis = now;
			// The next frame is posted before the updates, so their run time does not push it
			// back. onPause's removeCallbacks still cancels it if the activity pauses during the
			// pass.
			mHandler.postDelayed(this, FRAME_MILLIS);
			// The list hands out a snapshot; scenes finished during the pass are skipped.
			for (final SingleScreenScene scene : mScenes) {
				if (mScenes.contains(scene)) {
					scene.onUpdate(secondsElapsed);
				}
			}
		}
	};

	/** Loads the textures, fonts and sounds; called once, on the first resume. */
	public abstract void onLoadResources();

	/** Called once after onLoadResources; starts the first scene. */
	public abstract void onLoadComplete();

	/** Called once on the first resume, before onLoadResources. */
	protected void onInit() {
	}

	/** The camera width wanted (used as is unless the ratio mode says otherwise). */
	protected float getDesiredWidth() {
		return 480;
	}

	/** The camera height wanted. */
	protected float getDesiredHeight() {
		return 800;
	}

	protected EngineOptions.ScreenOrientation getScreenOrientation() {
		return EngineOptions.ScreenOrientation.PORTRAIT;
	}

	/**
	 * How the camera follows the screen: {@link #RATIO_MODE_KEEP_HEIGHT} keeps the desired height
	 * and takes the width from the screen's aspect ratio; any other value keeps the desired size.
	 */
	protected int getRatioMode() {
		return RATIO_MODE_KEEP_HEIGHT;
	}

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = new Engine();

		// With the keep-height mode, the width follows the screen shape. For height 800 on a
		// 720x1280 screen, the width is 800 * 720 / 1280 = 450.
		this.mCameraHeight = getDesiredHeight();
		if (getRatioMode() == RATIO_MODE_KEEP_HEIGHT) {
			final DisplayMetrics metrics = getResources().getDisplayMetrics();
			// The float height is multiplied first, so no integer division truncates the ratio.
			this.mCameraWidth = this.mCameraHeight * metrics.widthPixels / metrics.heightPixels;
		} else {
			this.mCameraWidth = getDesiredWidth();
		}

		// Any orientation other than PORTRAIT is treated as landscape.
		setRequestedOrientation(getScreenOrientation() == EngineOptions.ScreenOrientation.PORTRAIT
				? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		final View view = new View(this);
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
				final SingleScreenScene scene = getTopScene();
				if (scene != null && !scene.isIgnoreTouch()) {
					// View pixels are scaled into camera units. In a 720-pixel view with a
					// 450-wide camera, a touch at x 360 becomes 225.
					final float x = pMotionEvent.getX() * mCameraWidth / pView.getWidth();
					final float y = pMotionEvent.getY() * mCameraHeight / pView.getHeight();
					scene.onSceneTouchEvent(TouchEvent.obtain(x, y, pMotionEvent.getAction(), pMotionEvent));
				}
				// The event is consumed even when no scene takes it, so the view keeps getting the
				// rest of the gesture.
				return true;
			}
		});
		setContentView(view);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resources are loaded once per activity instance. Later resumes only resume the top
		// scene.
		if (!this.mLoaded) {
			this.mLoaded = true;
			onInit();
			onLoadResources();
			onLoadComplete();
		} else {
			final SingleScreenScene scene = getTopScene();
			if (scene != null) {
				scene.onResume();
			}
		}
		// The clock is reset so the first frame after a pause does not count the paused time as
		// game time.
		this.mLastFrameMillis = SystemClock.uptimeMillis();
		this.mHandler.postDelayed(this.mFrame, FRAME_MILLIS);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The frame loop stops while paused, so no scene updates until onResume posts it again.
		this.mHandler.removeCallbacks(this.mFrame);
		final SingleScreenScene scene = getTopScene();
		if (scene != null) {
			scene.onPause();
		}
	}

	/**
	 * Takes Back so that Android does not act on it; the release goes to the top scene.
	 */
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// Back's press is swallowed so Android never acts on it. Its release still reaches
		// onKeyUp.
		if (pKeyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}

	/**
	 * Hands the key release to the top scene. Always consumed, so Android never acts on Back.
	 */
	@Override
	public boolean onKeyUp(final int pKeyCode, final KeyEvent pEvent) {
		final SingleScreenScene scene = getTopScene();
		if (scene != null) {
			scene.onKeyUp(pKeyCode, pEvent);
		}
		return true;
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}

	/** Width of the camera, in scene units. */
	public float getCameraWidth() {
		return this.mCameraWidth;
	}

	/** Height of the camera, in scene units. */
	public float getCameraHeight() {
		return this.mCameraHeight;
	}

	/**
	 * Runs the runnable on the update thread (the main thread), before a later frame.
	 */
	public void runOnUpdateThread(final Runnable pRunnable) {
		// The runnable is posted to the main looper, so a call made during a frame runs after that
		// frame's pass.
		this.mHandler.post(pRunnable);
	}

	/**
	 * Starts a scene without a bundle.
	 */
	public void startScene(final SingleScreenScene pScene) {
		startScene(pScene, null);
	}

	/**
	 * Pauses the top scene, pushes the new one and runs its onCreate(bundle), onStart,
	 * onStartGame and onResume.
	 */
	public void startScene(final SingleScreenScene pScene, final SceneBundle pBundle) {
		// The old top is paused before the push, while it is still the top.
		final SingleScreenScene top = getTopScene();
		if (top != null) {
			top.onPause();
		}
		this.mScenes.add(pScene);
		// The activity is set before onCreate, so the new scene can use its size and the activity
		// from its first callback.
		pScene.setActivity(this);
		Log.i(TAG, "start " + pScene.getClass().getSimpleName());
		pScene.onCreate(pBundle);
		pScene.onStart();
		pScene.onStartGame();
		pScene.onResume();
	}

	/**
	 * Removes the scene from the stack, wherever it is, pauses it if it was the top scene and
	 * destroys it; does nothing if it is not in the stack. A new top scene is resumed; a stack
	 * still empty once the caller is done finishes the activity.
	 */
	public void finishScene(final SingleScreenScene pScene) {
		// This is taken before removal, because afterwards the top is a different scene.
		final boolean wasTop = pScene == getTopScene();
		// A scene not in the stack, or already finished, is left alone. This makes repeat finish
		// calls harmless.
		if (!this.mScenes.remove(pScene)) {
			return;
		}
		Log.i(TAG, "finish " + pScene.getClass().getSimpleName());
		if (wasTop) {
			pScene.onPause();
		}
		pScene.onDestroy();
		final SingleScreenScene top = getTopScene();
		if (top == null) {
			// Checked after the caller is done, so a scene started right after the last one
			// finished (GameScene past its last level) keeps the activity.
			this.mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (mScenes.isEmpty()) {
						finish();
					}
				}
			});
		} else if (wasTop) {
			// Only a finished top scene hands over. Removing a scene from lower in the stack
			// leaves the running top untouched.
			top.onResume();
		}
	}

	private SingleScreenScene getTopScene() {
		final int size = this.mScenes.size();
		return size == 0 ? null : this.mScenes.get(size - 1);
	}
}
