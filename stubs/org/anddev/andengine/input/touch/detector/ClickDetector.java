/** Stand-in for AndEngine's ClickDetector: a DOWN followed by an UP is a click. */
package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

public class ClickDetector extends BaseDetector {
	private final IClickDetectorListener mClickDetectorListener;
	private boolean mDown;

	public ClickDetector(final IClickDetectorListener pClickDetectorListener) {
		mClickDetectorListener = pClickDetectorListener;
	}

	/** A CANCEL drops the pending DOWN. */
	@Override
	public boolean onTouchEvent(final TouchEvent pSceneTouchEvent) {
		// No time limit between DOWN and UP here, unlike AndEngine's click detector.
		if (pSceneTouchEvent.isActionDown()) {
			mDown = true;
		} else if (pSceneTouchEvent.isActionUp() && mDown) {
			mDown = false;
			mClickDetectorListener.onClick(this, pSceneTouchEvent);
		} else if (pSceneTouchEvent.isActionCancel()) {
			mDown = false;
		}
		return true;
	}

	public interface IClickDetectorListener {
		void onClick(ClickDetector pClickDetector, TouchEvent pTouchEvent);
	}
}
