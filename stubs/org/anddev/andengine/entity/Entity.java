/** Stand-in for AndEngine's Entity: keeps place, scale, alpha, children, update handlers and modifiers; draws nothing. */
package org.anddev.andengine.entity;

import java.util.Comparator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	protected float mX;
	protected float mY;
	/** Scale centre in local coordinates; 0, 0 for a plain entity. */
	protected float mScaleCenterX;
	protected float mScaleCenterY;
	private float mScaleX = 1;
	private float mScaleY = 1;
	/** Kept for modifiers; coordinates ignore it. */
	private float mRotation;
	private float mAlpha = 1;
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;
	private IEntity mParent;
	/* Copy-on-write: attaching or detaching during the update pass, or from another thread, never throws. */
	private final CopyOnWriteArrayList<IEntity> mChildren = new CopyOnWriteArrayList<>();
	private final CopyOnWriteArrayList<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<>();
	private final CopyOnWriteArrayList<IEntityModifier> mEntityModifiers = new CopyOnWriteArrayList<>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	/** 0 here; shapes and groups have a size. */
	@Override
	public float getWidth() {
		return 0;
	}

	@Override
	public float getHeight() {
		return 0;
	}

	public float getLeftX() {
		return getX();
	}

	public float getRightX() {
		return getX() + getWidth();
	}

	public float getTopY() {
		return getY();
	}

	public float getBottomY() {
		return getY() + getHeight();
	}

	public float getCentreX() {
		return getX() + getWidth() / 2;
	}

	public float getCentreY() {
		return getY() + getHeight() / 2;
	}

	/** Middle of the top edge. */
	public float getTopX() {
		return getCentreX();
	}

	/** Middle of the bottom edge. */
	public float getBottomX() {
		return getCentreX();
	}

	/** Middle of the left edge. */
	public float getLeftY() {
		return getCentreY();
	}

	/** Middle of the right edge. */
	public float getRightY() {
		return getCentreY();
	}

	public void setLeftPositionX(final float pX) {
		setPosition(pX, getY());
	}

	public void setRightPositionX(final float pX) {
		setPosition(pX - getWidth(), getY());
	}

	public void setTopPositionY(final float pY) {
		setPosition(getX(), pY);
	}

	public void setBottomPositionY(final float pY) {
		setPosition(getX(), pY - getHeight());
	}

	public void setCentrePositionX(final float pX) {
		setPosition(pX - getWidth() / 2, getY());
	}

	public void setCentrePositionY(final float pY) {
		setPosition(getX(), pY - getHeight() / 2);
	}

	public void setCentrePosition(final float pX, final float pY) {
		setPosition(pX - getWidth() / 2, pY - getHeight() / 2);
	}

	public void setScale(final float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public void setScaleX(final float pScaleX) {
		mScaleX = pScaleX;
	}

	public void setScaleCenterX(final float pScaleCenterX) {
		mScaleCenterX = pScaleCenterX;
	}

	@Override
	public float getRotation() {
		return mRotation;
	}

	@Override
	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	@Override
	public float getAlpha() {
		return mAlpha;
	}

	@Override
	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	/** Only the alpha is kept: colour matters for drawing alone. */
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		setColor(pRed, pGreen, pBlue);
		setAlpha(pAlpha);
	}

	@Override
	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	public boolean isIgnoreUpdate() {
		return mIgnoreUpdate;
	}

	/** While true, {@link #onUpdate(float)} skips this entity and its subtree. */
	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	@Override
	public IEntity getParent() {
		return mParent;
	}

	@Override
	public void setParent(final IEntity pEntity) {
		mParent = pEntity;
	}

	/** Adds pEntity on top of the other children and makes this its parent. */
	public void attachChild(final IEntity pEntity) {
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	public boolean attachChild(final IEntity pEntity, final int pIndex) {
		mChildren.add(pIndex, pEntity);
		pEntity.setParent(this);
		return true;
	}

	/** @return false if pEntity (or null) is not a child */
	public boolean detachChild(final IEntity pEntity) {
		final boolean detached = mChildren.remove(pEntity);
		if (detached) {
			pEntity.setParent(null);
		}
		return detached;
	}

	@Override
	public void detachChildren() {
		for (final IEntity child : mChildren) {
			detachChild(child);
		}
	}

	@Override
	public boolean detachChildren(final IEntityMatcher pEntityMatcher) {
		boolean detached = false;
		for (final IEntity child : mChildren) {
			if (pEntityMatcher.matches(child) && detachChild(child)) {
				detached = true;
			}
		}
		return detached;
	}

	@Override
	public int getChildCount() {
		return mChildren.size();
	}

	@Override
	public IEntity getChild(final int pIndex) {
		// Out of range gives null in this stub, whereas AndEngine's Entity throws
		// IndexOutOfBoundsException.
		try {
			return mChildren.get(pIndex);
		} catch (final IndexOutOfBoundsException e) {
			return null; // also when another thread detached a child since getChildCount()
		}
	}

	/** Reorders the children; later children are in front. */
	public void sortChildren(final Comparator<IEntity> pComparator) {
		mChildren.sort(pComparator);
	}

	/** Registering a handler that is already registered does nothing. */
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		// AndEngine's Entity would add the same handler again and run it twice per pass.
		mUpdateHandlers.addIfAbsent(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	/** The modifier runs on this entity from the next update pass on, until it finishes. */
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	/** Runs the update handlers, then the modifiers (dropping finished ones), then updates each child still attached. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : mUpdateHandlers) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (final IEntityModifier modifier : mEntityModifiers) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				mEntityModifiers.remove(modifier);
			}
		}
		for (final IEntity child : mChildren) {
			if (child.getParent() == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	/** Local point to scene coordinates: position and scale of this entity and its ancestors. */
	@Override
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float x = mX + mScaleCenterX + (pX - mScaleCenterX) * mScaleX;
		final float y = mY + mScaleCenterY + (pY - mScaleCenterY) * mScaleY;
		return mParent == null ? new float[] { x, y } : mParent.convertLocalToSceneCoordinates(x, y);
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] parent = mParent == null ? new float[] { pX, pY } : mParent.convertSceneToLocalCoordinates(pX, pY);
		return new float[] { mScaleCenterX + (parent[0] - mX - mScaleCenterX) / mScaleX,
				mScaleCenterY + (parent[1] - mY - mScaleCenterY) / mScaleY };
	}
}
