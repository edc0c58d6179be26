/*
 * Keeps its children ordered by Y, re-sorting after every attach or detach and after every frame.
 * Each frame it steps BirdSprite children that are in the up state, then those in the down state,
 * and ends the up movement once a frame counter set by initUpMove has run out.
 */
package com.obdeto.Eliminate.Scene.Layout;

import android.util.Log;

import com.obdeto.Eliminate.entity.BirdSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import java.util.Comparator;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.shape.RectangularShape;

public class BirdLayout extends ViewGroupEntity {

	private int upCount = 0;
	/**
	 * Puts children with larger Y first; scaling by 1000 before the int cast keeps small gaps,
	 * e.g. lhs Y 3.4 and rhs Y 3.0 give 3000 - 3400 = -400 rather than 0.
	 */
	private Comparator<IEntity> comparator = new Comparator<IEntity>() {
		@Override
		public int compare(IEntity lhs, IEntity rhs) {
			return (int) (rhs.getY() * 1000 - lhs.getY() * 1000);
		}
	};
	
	public BirdLayout(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	/**
	 * 按Y坐标对子控件进行排序
	 */
	public void sortBird() {
		// Any exception from the sort is logged and not rethrown, so attach, detach and frame
		// updates carry on.
		try {
			sortChildren(comparator);
		} catch (Exception e) {
			Log.e("Comparator","sortBird: "+e);
		}
	}

	/*Layout添加和删除子控件的方法都要重新排序*/
	public void attachChild(final RectangularShape pRectangularShape)throws IllegalStateException {
		super.attachChild(pRectangularShape);
		sortBird();
	}

	public boolean attachChild(final RectangularShape pRectangularShape,final int pIndex)throws IllegalStateException {
		boolean result = super.attachChild(pRectangularShape, pIndex);
		sortBird();
		return result;
	}

	public void detachChildren() {
		super.detachChildren();
		sortBird();
	}

	public boolean detachChildren(final IEntity.IEntityMatcher pEntityMatcher) {
		boolean result = super.detachChildren(pEntityMatcher);
		sortBird();
		return result;
	}
	
	public boolean detachChild(final RectangularShape pRectangularShape) {
		boolean result = super.detachChild(pRectangularShape);
		sortBird();
		return result;
	}
	
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// count is read once, after super.onManagedUpdate, and reused by both passes.
		int count = getChildCount();
		Log.d("birdLayout", "getChildCount() :  "+getChildCount());
		for (int i = 0; i < count; i++) {
			IEntity iEntity = getChild(i);
			if (iEntity != null && iEntity instanceof BirdSprite) {
				BirdSprite birdSprite = (BirdSprite) iEntity;
				// Birds in STATE_UP step up each frame; once upCount drops below 0 they also get
				// endUp.
				if (birdSprite.getBirdState() == BirdSprite.STATE_UP) {
					birdSprite.Up();
					if (upCount < 0) {
						birdSprite.endUp();
					}
				}
			}
		}
		// The counter is checked before this decrement, so after initUpMove sets 15 the up birds
		// get only Up for 16 frames (15 down to 0) and also endUp from the 17th; with no
		// initUpMove it is already -1 on the second frame.
		upCount--;
		for (int i = 0; i < count; i++) {
			IEntity iEntity = getChild(i);
			if (iEntity != null && iEntity instanceof BirdSprite) {
				BirdSprite birdSprite = (BirdSprite) iEntity;
				// The down pass runs after the up pass, so a bird that leaves STATE_UP for
				// STATE_DOWN in this frame also steps down in the same frame.
				if (birdSprite.getBirdState() == BirdSprite.STATE_DOWN) {
					birdSprite.Down();
				}
			}
		}
		sortBird();
	}

	public void initUpMove() {
		upCount = 15;
	}

}
