/** Stand-in for AndEngine's AlphaModifier: changes an entity's alpha over game time. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class AlphaModifier extends DurationEntityModifier {
	private final float mFromAlpha;
	private final float mToAlpha;

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		this(pDuration, pFromAlpha, pToAlpha, null);
	}

	/**
	 * Protected in this stub, while AndEngine's AlphaModifier offers its listener constructor
	 * publicly.
	 */
	protected AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha,
			final IEntityModifierListener pModifierListener) {
		super(pDuration, IEaseFunction.LINEAR, pModifierListener);
		mFromAlpha = pFromAlpha;
		mToAlpha = pToAlpha;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pFromPercentage, final float pToPercentage) {
		pItem.setAlpha(mFromAlpha + (mToAlpha - mFromAlpha) * pToPercentage);
	}
}
