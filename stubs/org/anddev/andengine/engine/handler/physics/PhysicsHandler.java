/** Stand-in for AndEngine's PhysicsHandler: moves its entity by its velocity over game time. */
package org.anddev.andengine.engine.handler.physics;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.IEntity;

public class PhysicsHandler implements IUpdateHandler {
	private final IEntity mEntity;
	private float mVelocityX;

	public PhysicsHandler(final IEntity pEntity) {
		mEntity = pEntity;
	}

	/** @param pVelocityX units per second */
	public void setVelocityX(final float pVelocityX) {
		mVelocityX = pVelocityX;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		mEntity.setPosition(mEntity.getX() + mVelocityX * pSecondsElapsed, mEntity.getY());
	}

	/** Stops the entity. */
	@Override
	public void reset() {
		mVelocityX = 0;
	}
}
