package com.obdeto.engine.entity.scene;

import android.view.KeyEvent;

import com.obdeto.engine.activity.SingleScreenActivity;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.resources.texture.TextureResources;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;

/**
 * A scene of the activity's scene stack, covering the whole camera: x = y = 0, width and height
 * = the camera size. The activity calls the lifecycle methods; they do nothing here.
 */
public class SingleScreenScene extends Scene {

	/**
	 * This is null until setActivity, so size, startScene, finish and resource loading all need
	 * the scene to be started first.
	 */
	private SingleScreenActivity mActivity;
	private boolean mIgnoreTouch;
	private IEntity mBackground;

	/**
	 * Called by the activity when the scene is started, before onCreate.
	 */
	public void setActivity(final SingleScreenActivity pActivity) {
		this.mActivity = pActivity;
	}

	public SingleScreenActivity getActivity() {
		return this.mActivity;
	}

	@Override
	public float getWidth() {
		// The size always follows the activity's camera, never the scene's children.
		return this.mActivity.getCameraWidth();
	}

	@Override
	public float getHeight() {
		return this.mActivity.getCameraHeight();
	}

	/**
	 * Called once when the scene is started, with the bundle it was started with, or null.
	 */
	public void onCreate(final SceneBundle pBundle) {
	}

	/**
	 * Called once when the scene is started, after onCreate.
	 */
	public void onStart() {
	}

	/**
	 * Called once when the scene is started, after onStart.
	 */
	public void onStartGame() {
	}

	/**
	 * Called when the scene is started and whenever it becomes the top scene again, and when the
	 * activity resumes while it is on top.
	 */
	public void onResume() {
	}

	/**
	 * Called when another scene is started over this one, when it is finished while on top (before
	 * onDestroy), and when the activity pauses while it is on top.
	 */
	public void onPause() {
	}

	/**
	 * Called once when the scene is finished.
	 */
	public void onDestroy() {
	}

	/**
	 * Gets the key releases while the scene is on top. By default Back finishes the scene.
	 *
	 * @return true if the key was used.
	 */
	public boolean onKeyUp(final int pKeyCode, final KeyEvent pEvent) {
		if (pKeyCode == KeyEvent.KEYCODE_BACK) {
			// Back finishes this scene. The activity then resumes the scene below, or closes once
			// the stack stays empty.
			finish();
			return true;
		}
		// Other keys are left unused so subclasses can add their own.
		return false;
	}

	/**
	 * Starts a scene on top of the activity's stack.
	 */
	public void startScene(final SingleScreenScene pScene) {
		this.mActivity.startScene(pScene);
	}

	/**
	 * Starts a scene on top of the activity's stack, handing it the bundle.
	 */
	public void startScene(final SingleScreenScene pScene, final SceneBundle pBundle) {
		this.mActivity.startScene(pScene, pBundle);
	}

	/**
	 * Removes this scene from the stack, wherever it is. Later calls do nothing.
	 */
	public void finish() {
		this.mActivity.finishScene(this);
	}

	/**
	 * Whether touches are kept from this scene.
	 */
	public void setIgnoreTouch(final boolean pIgnoreTouch) {
		this.mIgnoreTouch = pIgnoreTouch;
	}

	public boolean isIgnoreTouch() {
		return this.mIgnoreTouch;
	}

	/**
	 * Puts the entity behind all children of the scene, in place of an earlier background.
	 */
	public void setBackground(final IEntity pBackground) {
		// Any earlier background is detached before the new one takes index 0, ahead of all other
		// children.
		detachChild(this.mBackground);
		this.mBackground = pBackground;
		attachChild(pBackground, 0);
	}

	/**
	 * Loads a texture pack (XML asset path) into the app's registry; may run on any thread.
	 */
	public void loadResourcesFormAssets(final String pXmlAssetPath) {
		// This uses the activity's texture manager, so the scene must already be started.
		TextureResources.loadTexturesFromAssets(this.mActivity, this.mActivity.getTextureManager(), pXmlAssetPath);
	}
}
