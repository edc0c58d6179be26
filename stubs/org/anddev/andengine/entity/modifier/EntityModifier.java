/** Stand-in for AndEngine's EntityModifier: keeps a modifier's one state and listener, shared instances included. */
package org.anddev.andengine.entity.modifier;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.IEntity;

public abstract class EntityModifier implements IEntityModifier {
	private final IEntityModifierListener mModifierListener;
	/** Entities updated in the current frame; an entity coming again means the next frame has begun. */
	private final List<IEntity> mFrameItems = new ArrayList<>();
	private boolean mStarted;
	private boolean mFinished;

	/** @param pModifierListener told once when this starts and once when it finishes, or null */
	protected EntityModifier(final IEntityModifierListener pModifierListener) {
		mModifierListener = pModifierListener;
	}

	/**
	 * The first entity of a frame advances the state; other entities sharing this instance in the same frame
	 * only get the result applied, so the instance keeps game time and its listener fires once.
	 */
	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		// AndEngine's modifiers advance on every call, so an instance shared by several entities
		// runs faster there than in this stub.
		if (!mFrameItems.isEmpty() && !mFrameItems.contains(pItem)) {
			mFrameItems.add(pItem);
			onApply(pItem);
			return 0;
		}
		if (mFinished) {
			return 0;
		}
		mFrameItems.clear();
		mFrameItems.add(pItem);
		if (!mStarted) {
			mStarted = true;
			if (mModifierListener != null) {
				mModifierListener.onModifierStarted(this, pItem);
			}
		}
		final float used = onAdvance(pSecondsElapsed, pItem);
		if (mFinished && mModifierListener != null) {
			mModifierListener.onModifierFinished(this, pItem);
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mFrameItems.clear();
		mStarted = false;
		mFinished = false;
	}

	/** Called by {@link #onAdvance} when the end is reached. */
	protected void setFinished() {
		mFinished = true;
	}

	/**
	 * Advances the state by at most pSecondsElapsed and applies it to pItem.
	 * @return the seconds used
	 */
	protected abstract float onAdvance(float pSecondsElapsed, IEntity pItem);

	/** Applies the last step's result to another entity sharing this instance. */
	protected abstract void onApply(IEntity pItem);
}
