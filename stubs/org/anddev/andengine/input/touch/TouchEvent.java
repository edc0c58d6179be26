/** Stand-in for AndEngine's TouchEvent: keeps a touch's scene coordinates, MotionEvent action code and source event. */
package org.anddev.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
	private final float mX;
	private final float mY;
	private final int mAction;
	private final MotionEvent mMotionEvent;

	private TouchEvent(final float pX, final float pY, final int pAction, final MotionEvent pMotionEvent) {
		mX = pX;
		mY = pY;
		mAction = pAction;
		mMotionEvent = pMotionEvent;
	}

	/**
	 * @param pX scene (camera) units
	 * @param pAction a MotionEvent action code such as {@link MotionEvent#ACTION_DOWN}
	 * @param pMotionEvent the event it came from, or null
	 */
	public static TouchEvent obtain(final float pX, final float pY, final int pAction, final MotionEvent pMotionEvent) {
		// Creates a new event on each call, unlike AndEngine, which reuses pooled events.
		return new TouchEvent(pX, pY, pAction, pMotionEvent);
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	/** @return the MotionEvent action code */
	public int getAction() {
		return mAction;
	}

	public boolean isActionDown() {
		return mAction == MotionEvent.ACTION_DOWN;
	}

	public boolean isActionUp() {
		return mAction == MotionEvent.ACTION_UP;
	}

	public boolean isActionMove() {
		return mAction == MotionEvent.ACTION_MOVE;
	}

	public boolean isActionCancel() {
		return mAction == MotionEvent.ACTION_CANCEL;
	}

	public MotionEvent getMotionEvent() {
		return mMotionEvent;
	}
}
