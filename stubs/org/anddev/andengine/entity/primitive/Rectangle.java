/** Stand-in for AndEngine's Rectangle: a plain rectangle (its colour only sets alpha); draws nothing. */
package org.anddev.andengine.entity.primitive;

public class Rectangle extends BaseRectangle {
	public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
