/** Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after the other. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mIndex;

	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		this(null, pModifiers);
	}

	/**
	 * This stub accepts an empty pModifiers, while AndEngine throws IllegalArgumentException for
	 * an empty list.
	 */
	public SequenceEntityModifier(final IEntityModifierListener pModifierListener, final IEntityModifier... pModifiers) {
		super(pModifierListener);
		mModifiers = pModifiers;
	}

	/** Time a modifier leaves unused goes on to the next one. */
	@Override
	protected float onAdvance(final float pSecondsElapsed, final IEntity pItem) {
		float secondsLeft = pSecondsElapsed;
		while (mIndex < mModifiers.length) {
			final IEntityModifier modifier = mModifiers[mIndex];
			secondsLeft -= modifier.onUpdate(secondsLeft, pItem);
			if (!modifier.isFinished()) {
				break;
			}
			mIndex++;
		}
		if (mIndex == mModifiers.length) {
			setFinished();
		}
		return pSecondsElapsed - secondsLeft;
	}

	@Override
	protected void onApply(final IEntity pItem) {
		mModifiers[Math.min(mIndex, mModifiers.length - 1)].onUpdate(0, pItem);
	}

	@Override
	public void reset() {
		super.reset();
		mIndex = 0;
		for (final IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}
}
