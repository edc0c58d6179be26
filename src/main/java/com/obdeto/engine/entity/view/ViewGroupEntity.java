package com.obdeto.engine.entity.view;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;

/**
 * An entity that groups children placed relative to it. Built with a position only, it wraps its
 * children: its size reaches the right and bottom edges of the farthest ones, as they are now.
 * Built with a size, it keeps that size.
 */
public class ViewGroupEntity extends Entity {

	private final boolean mWrapContent;
	private final float mWidth;
	private final float mHeight;

	/**
	 * A group that wraps its children.
	 */
	public ViewGroupEntity(final float pX, final float pY) {
		super(pX, pY);
		this.mWrapContent = true;
		// While wrapping, these zeros are never read; the size is computed from the children.
		this.mWidth = 0;
		this.mHeight = 0;
	}

	/**
	 * A group of fixed size.
	 */
	public ViewGroupEntity(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWrapContent = false;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		if (!this.mWrapContent) {
			return this.mWidth;
		}
		// The size starts at 0, so an empty group, or one whose children all lie at negative
		// positions, is 0 wide. A child at x 10 with width 30 makes the group 40 wide.
		float right = 0;
		for (int i = 0; i < getChildCount(); i++) {
			final IEntity child = getChild(i);
			if (child != null) {
				right = Math.max(right, child.getX() + child.getWidth());
			}
		}
		return right;
	}

	@Override
	public float getHeight() {
		if (!this.mWrapContent) {
			return this.mHeight;
		}
		float bottom = 0;
		for (int i = 0; i < getChildCount(); i++) {
			final IEntity child = getChild(i);
			if (child != null) {
				bottom = Math.max(bottom, child.getY() + child.getHeight());
			}
		}
		return bottom;
	}

	/**
	 * Sets the alpha of the group and of each child, so a fading group fades its content.
	 */
	@Override
	public void setAlpha(final float pAlpha) {
		// Each direct child gets the same alpha, replacing its own, not multiplying it. Deeper
		// children follow only through a child that passes it on.
		super.setAlpha(pAlpha);
		for (int i = 0; i < getChildCount(); i++) {
			final IEntity child = getChild(i);
			if (child != null) {
				child.setAlpha(pAlpha);
			}
		}
	}
}
