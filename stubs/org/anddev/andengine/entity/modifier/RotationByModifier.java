/** Stand-in for AndEngine's RotationByModifier: turns an entity by a set angle over game time. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class RotationByModifier extends DurationEntityModifier {
	private final float mRotation;

	/** @param pRotation degrees added to the entity's rotation over pDuration */
	public RotationByModifier(final float pDuration, final float pRotation) {
		super(pDuration, IEaseFunction.LINEAR, null);
		mRotation = pRotation;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pFromPercentage, final float pToPercentage) {
		pItem.setRotation(pItem.getRotation() + mRotation * (pToPercentage - pFromPercentage));
	}
}
