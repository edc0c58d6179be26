/** Stand-in for AndEngine's ScrollDetector: reports each MOVE and the UP ending a scroll, with the distance moved. */
package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

public class ScrollDetector extends BaseDetector {
	private final IScrollDetectorListener mScrollDetectorListener;
	/** Whether a previous point of this gesture is known. */
	private boolean mTracking;
	/** Whether a MOVE was reported in this gesture. */
	private boolean mScrolling;
	private float mLastX;
	private float mLastY;

	public ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		mScrollDetectorListener = pScrollDetectorListener;
	}

	/** Distances are in scene units. A MOVE without a known previous point only starts tracking; a CANCEL ends silently. */
	@Override
	public boolean onTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		if (pSceneTouchEvent.isActionDown()) {
			mTracking = true;
			mScrolling = false;
		} else if (pSceneTouchEvent.isActionMove()) {
			// Every MOVE is reported, with no minimum distance before a scroll starts, unlike
			// AndEngine.
			if (mTracking) {
				mScrolling = true;
				mScrollDetectorListener.onScroll(this, pSceneTouchEvent, x - mLastX, y - mLastY);
			}
			mTracking = true;
		} else if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
			if (mScrolling && pSceneTouchEvent.isActionUp()) {
				mScrollDetectorListener.onScroll(this, pSceneTouchEvent, x - mLastX, y - mLastY);
			}
			mTracking = false;
			mScrolling = false;
		}
		mLastX = x;
		mLastY = y;
		return true;
	}

	public interface IScrollDetectorListener {
		void onScroll(ScrollDetector pScrollDetector, TouchEvent pTouchEvent, float pDistanceX, float pDistanceY);
	}
}
