/** Stand-in for AndEngine's IShape: an entity with an area that can collide with another. */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.IEntity;

public interface IShape extends IEntity {
	/** Whether the two areas overlap in scene coordinates. */
	boolean collidesWith(IShape pOtherShape);
}
