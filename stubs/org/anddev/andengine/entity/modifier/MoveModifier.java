/** Stand-in for AndEngine's MoveModifier: moves an entity over game time; GLES1 order (duration, fromX, toX, fromY, toY). */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class MoveModifier extends DurationEntityModifier {
	private final float mFromX;
	private final float mToX;
	private final float mFromY;
	private final float mToY;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
		this(pDuration, pFromX, pToX, pFromY, pToY, IEaseFunction.LINEAR, null);
	}

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY,
			final IEaseFunction pEaseFunction) {
		this(pDuration, pFromX, pToX, pFromY, pToY, pEaseFunction, null);
	}

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY,
			final IEntityModifierListener pModifierListener) {
		this(pDuration, pFromX, pToX, pFromY, pToY, IEaseFunction.LINEAR, pModifierListener);
	}

	private MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY,
			final IEaseFunction pEaseFunction, final IEntityModifierListener pModifierListener) {
		super(pDuration, pEaseFunction, pModifierListener);
		mFromX = pFromX;
		mToX = pToX;
		mFromY = pFromY;
		mToY = pToY;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pFromPercentage, final float pToPercentage) {
		pItem.setPosition(mFromX + (mToX - mFromX) * pToPercentage, mFromY + (mToY - mFromY) * pToPercentage);
	}
}
