/** Stand-in for AndEngine's IEntity: a node of the entity tree with position, size, alpha and children. */
package org.anddev.andengine.entity;

public interface IEntity {
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	float getWidth();

	float getHeight();

	float getRotation();

	void setRotation(float pRotation);

	float getAlpha();

	void setAlpha(float pAlpha);

	boolean isVisible();

	IEntity getParent();

	void setParent(IEntity pEntity);

	int getChildCount();

	/** @return null when pIndex is out of range */
	IEntity getChild(int pIndex);

	void detachChildren();

	/** @return true if any child was detached */
	boolean detachChildren(IEntityMatcher pEntityMatcher);

	/** One update pass over this entity and its subtree. */
	void onUpdate(float pSecondsElapsed);

	float[] convertLocalToSceneCoordinates(float pX, float pY);

	float[] convertSceneToLocalCoordinates(float pX, float pY);

	interface IEntityMatcher {
		boolean matches(IEntity pEntity);
	}
}
