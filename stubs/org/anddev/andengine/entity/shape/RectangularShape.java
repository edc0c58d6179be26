/** Stand-in for AndEngine's RectangularShape: keeps size and base size; contains and collides in scene coordinates. */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public abstract class RectangularShape extends Shape {
	/** Size given at construction. */
	protected float mBaseWidth;
	protected float mBaseHeight;
	protected float mWidth;
	protected float mHeight;
	private final RectangleVertexBuffer mVertexBuffer = new RectangleVertexBuffer();

	/** The scale centre is the rectangle's centre. */
	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		mBaseWidth = mWidth = pWidth;
		mBaseHeight = mHeight = pHeight;
		mScaleCenterX = pWidth / 2;
		mScaleCenterY = pHeight / 2;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	public void setWidth(final float pWidth) {
		mWidth = pWidth;
	}

	public void setHeight(final float pHeight) {
		mHeight = pHeight;
	}

	public RectangleVertexBuffer getVertexBuffer() {
		return mVertexBuffer;
	}

	/** Whether the scene point lies in this shape's scaled box (edges included). */
	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] box = getSceneBox(this);
		return pX >= box[0] && pX <= box[2] && pY >= box[1] && pY <= box[3];
	}

	/** Whether the scaled boxes overlap in scene coordinates (touching edges do not). */
	@Override
	public boolean collidesWith(final IShape pOtherShape) {
		final float[] box = getSceneBox(this);
		final float[] other = getSceneBox(pOtherShape);
		return box[0] < other[2] && other[0] < box[2] && box[1] < other[3] && other[1] < box[3];
	}

	/** {left, top, right, bottom} in scene coordinates; rotation is ignored. */
	private static float[] getSceneBox(final IEntity pEntity) {
		final float[] a = pEntity.convertLocalToSceneCoordinates(0, 0);
		final float[] b = pEntity.convertLocalToSceneCoordinates(pEntity.getWidth(), pEntity.getHeight());
		return new float[] { Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]) };
	}
}
