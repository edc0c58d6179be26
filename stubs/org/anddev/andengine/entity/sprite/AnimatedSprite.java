/** Stand-in for AndEngine's AnimatedSprite: steps through its region's tiles over game time, looping or a set number of times. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends TiledSprite {
	private static final int LOOP_FOREVER = -1;

	private boolean mAnimationRunning;
	private long mFrameDuration;
	/** Plays after the first one; LOOP_FOREVER for no end. */
	private int mLoopCount;
	private float mAnimationSeconds;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	/** Plays all tiles, pFrameDurationEach ms each, forever. */
	public AnimatedSprite animate(final long pFrameDurationEach) {
		return animate(pFrameDurationEach, true);
	}

	/** @param pLoop true: forever; false: once */
	public AnimatedSprite animate(final long pFrameDurationEach, final boolean pLoop) {
		return animate(pFrameDurationEach, pLoop, null);
	}

	/** @param pLoop true: forever; false: once, then pAnimationListener is called */
	public AnimatedSprite animate(final long pFrameDurationEach, final boolean pLoop,
			final IAnimationListener pAnimationListener) {
		return animate(pFrameDurationEach, pLoop ? LOOP_FOREVER : 0, pAnimationListener);
	}

	/**
	 * Starts at tile 0. A region of one tile ends at the next update unless it loops forever.
	 * @param pLoopCount plays after the first (0: once), negative: forever
	 * @param pAnimationListener called when the last play ends, or null
	 */
	public AnimatedSprite animate(final long pFrameDurationEach, final int pLoopCount,
			final IAnimationListener pAnimationListener) {
		mFrameDuration = pFrameDurationEach;
		mLoopCount = pLoopCount < 0 ? LOOP_FOREVER : pLoopCount;
		mAnimationListener = pAnimationListener;
		mAnimationSeconds = 0;
		mAnimationRunning = true;
		setCurrentTileIndex(0);
		return this;
	}

	/** Stops on the current tile without calling the listener. */
	public void stopAnimation() {
		mAnimationRunning = false;
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mAnimationRunning) {
			final int tileCount = getTextureRegion().getTileCount();
			mAnimationSeconds += pSecondsElapsed;
			final long frame = (long) (mAnimationSeconds * 1000 / mFrameDuration);
			if (mLoopCount != LOOP_FOREVER && (tileCount < 2 || frame / tileCount > mLoopCount)) {
				mAnimationRunning = false;
				setCurrentTileIndex(tileCount - 1);
				if (mAnimationListener != null) {
					mAnimationListener.onAnimationEnd(this);
				}
			} else {
				setCurrentTileIndex((int) (frame % tileCount));
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	public interface IAnimationListener {
		void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}
}
