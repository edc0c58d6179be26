/** Stand-in for AndEngine's MoveXModifier: moves an entity along x over game time, keeping its y. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class MoveXModifier extends DurationEntityModifier {
	private final float mFromX;
	private final float mToX;

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX) {
		super(pDuration, IEaseFunction.LINEAR, null);
		mFromX = pFromX;
		mToX = pToX;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pFromPercentage, final float pToPercentage) {
		pItem.setPosition(mFromX + (mToX - mFromX) * pToPercentage, pItem.getY());
	}
}
