/** Stand-in for AndEngine's DurationEntityModifier: runs for a fixed time, easing its progress. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public abstract class DurationEntityModifier extends EntityModifier {
	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	/** Eased progress before and after the last step. */
	private float mFromPercentage;
	private float mToPercentage;

	protected DurationEntityModifier(final float pDuration, final IEaseFunction pEaseFunction,
			final IEntityModifierListener pModifierListener) {
		super(pModifierListener);
		mDuration = pDuration;
		mEaseFunction = pEaseFunction;
	}

	@Override
	protected float onAdvance(final float pSecondsElapsed, final IEntity pItem) {
		final float secondsLeft = mDuration - mSecondsElapsed;
		final float used;
		if (pSecondsElapsed >= secondsLeft) {
			used = secondsLeft;
			mSecondsElapsed = mDuration;
			setFinished();
		} else {
			used = pSecondsElapsed;
			mSecondsElapsed += used;
		}
		mFromPercentage = mToPercentage;
		mToPercentage = mEaseFunction.getPercentage(mDuration == 0 ? 1 : mSecondsElapsed / mDuration);
		onSetValue(pItem, mFromPercentage, mToPercentage);
		return used;
	}

	@Override
	protected void onApply(final IEntity pItem) {
		onSetValue(pItem, mFromPercentage, mToPercentage);
	}

	@Override
	public void reset() {
		super.reset();
		mSecondsElapsed = 0;
		mFromPercentage = 0;
		mToPercentage = 0;
	}

	/**
	 * Applies the step from one eased progress to the next.
	 * @param pToPercentage where the modifier now is: 0 at the start, 1 at the end
	 */
	protected abstract void onSetValue(IEntity pItem, float pFromPercentage, float pToPercentage);
}
