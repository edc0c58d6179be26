/** Stand-in for AndEngine's TimerHandler: counts game time and calls back once or every period. */
package org.anddev.andengine.engine.handler.timer;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
	private float mTimerSeconds;
	private final boolean mAutoReset;
	private final ITimerCallback mTimerCallback;
	private float mSecondsPassed;
	private boolean mCallbackTriggered;

	/** @param pAutoReset true: calls back every pTimerSeconds; false: once */
	public TimerHandler(final float pTimerSeconds, final boolean pAutoReset, final ITimerCallback pTimerCallback) {
		mTimerSeconds = pTimerSeconds;
		mAutoReset = pAutoReset;
		mTimerCallback = pTimerCallback;
	}

	/** Changes the period; the time already counted is kept. */
	public void setTimerSeconds(final float pTimerSeconds) {
		mTimerSeconds = pTimerSeconds;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (mCallbackTriggered) {
			return;
		}
		mSecondsPassed += pSecondsElapsed;
		while (!mCallbackTriggered && mSecondsPassed >= mTimerSeconds) {
			mSecondsPassed -= mTimerSeconds;
			mCallbackTriggered = !mAutoReset;
			mTimerCallback.onTimePassed(this);
		}
	}

	/** Starts counting again from zero; a one-shot timer can fire again. */
	@Override
	public void reset() {
		mSecondsPassed = 0;
		mCallbackTriggered = false;
	}
}
