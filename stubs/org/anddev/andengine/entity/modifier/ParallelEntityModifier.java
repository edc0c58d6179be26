/** Stand-in for AndEngine's ParallelEntityModifier: runs its modifiers together until all have finished. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class ParallelEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;

	/**
	 * This stub accepts an empty list, which finishes on the first update, while AndEngine throws
	 * IllegalArgumentException.
	 */
	public ParallelEntityModifier(final IEntityModifier... pModifiers) {
		super(null);
		mModifiers = pModifiers;
	}

	@Override
	protected float onAdvance(final float pSecondsElapsed, final IEntity pItem) {
		float used = 0;
		boolean finished = true;
		for (final IEntityModifier modifier : mModifiers) {
			if (!modifier.isFinished()) {
				used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
				finished &= modifier.isFinished();
			}
		}
		if (finished) {
			setFinished();
		}
		return used;
	}

	@Override
	protected void onApply(final IEntity pItem) {
		for (final IEntityModifier modifier : mModifiers) {
			modifier.onUpdate(0, pItem);
		}
	}

	@Override
	public void reset() {
		super.reset();
		for (final IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}
}
