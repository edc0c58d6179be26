/** Stand-in for AndEngine's Scene: the root of an entity tree; keeps touch areas and dispatches touches; draws nothing. */
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final CopyOnWriteArrayList<ITouchArea> mTouchAreas = new CopyOnWriteArrayList<>();
	private boolean mTouchAreaBindingEnabled;
	/** The area that took the current gesture's DOWN while binding is on. */
	private ITouchArea mBoundTouchArea;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mBackgroundEnabled = true;

	public Scene() {
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	/** While on, the area that takes a DOWN gets the rest of that gesture first, wherever it goes. */
	public void setTouchAreaBindingEnabled(final boolean pTouchAreaBindingEnabled) {
		mTouchAreaBindingEnabled = pTouchAreaBindingEnabled;
		mBoundTouchArea = null;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public boolean isBackgroundEnabled() {
		return mBackgroundEnabled;
	}

	public void setBackgroundEnabled(final boolean pBackgroundEnabled) {
		mBackgroundEnabled = pBackgroundEnabled;
	}

	/**
	 * Dispatches a touch in scene coordinates: first the bound area, if any; then each area that contains the
	 * point, frontmost first and each once, until one returns true. Areas are the visible touch areas of the
	 * tree (later children in front) followed by registered ones not in it. Last, the scene touch listener.
	 * @return whether someone handled the event
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final ITouchArea bound = pSceneTouchEvent.isActionDown() ? null : mBoundTouchArea;
		if (!pSceneTouchEvent.isActionMove()) {
			mBoundTouchArea = null;
		}
		if (bound != null && onAreaTouchEvent(bound, pSceneTouchEvent)) {
			return true;
		}
		// Visible touch areas in the tree are offered touches even when not registered, unlike
		// AndEngine, which offers them only to registered areas.
		final List<ITouchArea> tree = new ArrayList<>();
		collectTouchAreas(this, tree);
		Collections.reverse(tree);
		final List<ITouchArea> registered = new ArrayList<>(mTouchAreas);
		Collections.reverse(registered);
		final Set<ITouchArea> areas = new LinkedHashSet<>(tree);
		areas.addAll(registered);
		areas.remove(bound);
		for (final ITouchArea area : areas) {
			if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && onAreaTouchEvent(area, pSceneTouchEvent)) {
				if (mTouchAreaBindingEnabled && pSceneTouchEvent.isActionDown()) {
					mBoundTouchArea = area;
				}
				return true;
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	private static boolean onAreaTouchEvent(final ITouchArea pTouchArea, final TouchEvent pSceneTouchEvent) {
		final float[] local = pTouchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}

	/** Adds the touch areas under pEntity back to front, leaving out invisible entities and what they hold. */
	private static void collectTouchAreas(final IEntity pEntity, final List<ITouchArea> pTouchAreas) {
		final int count = pEntity.getChildCount();
		for (int i = 0; i < count; i++) {
			final IEntity child = pEntity.getChild(i);
			if (child != null && child.isVisible()) {
				if (child instanceof ITouchArea) {
					pTouchAreas.add((ITouchArea) child);
				}
				collectTouchAreas(child, pTouchAreas);
			}
		}
	}

	public interface ITouchArea {
		/** Whether the scene point lies in the area. */
		boolean contains(float pX, float pY);

		float[] convertSceneToLocalCoordinates(float pX, float pY);

		/** @return true if the area handled the event */
		boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}
}
