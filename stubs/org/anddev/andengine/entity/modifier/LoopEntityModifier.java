/** Stand-in for AndEngine's LoopEntityModifier: runs its modifier again and again, forever or a set number of times. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class LoopEntityModifier extends EntityModifier {
	private final IEntityModifier mModifier;
	/** Number of runs; negative: forever. */
	private final int mLoopCount;
	private int mLoop;

	/** Loops forever. */
	public LoopEntityModifier(final IEntityModifier pModifier) {
		this(pModifier, -1);
	}

	/** Runs pModifier pLoopCount times. */
	public LoopEntityModifier(final IEntityModifier pModifier, final int pLoopCount) {
		super(null);
		mModifier = pModifier;
		mLoopCount = pLoopCount;
	}

	/** Time left when a run ends goes on to the next run; a run that took no time waits for the next frame. */
	@Override
	protected float onAdvance(final float pSecondsElapsed, final IEntity pItem) {
		float secondsLeft = pSecondsElapsed;
		while (true) {
			final float used = mModifier.onUpdate(secondsLeft, pItem);
			secondsLeft -= used;
			if (!mModifier.isFinished()) {
				break;
			}
			if (++mLoop == mLoopCount) {
				setFinished();
				break;
			}
			mModifier.reset();
			if (used == 0) {
				break;
			}
		}
		return pSecondsElapsed - secondsLeft;
	}

	@Override
	protected void onApply(final IEntity pItem) {
		mModifier.onUpdate(0, pItem);
	}

	@Override
	public void reset() {
		super.reset();
		mLoop = 0;
		mModifier.reset();
	}
}
