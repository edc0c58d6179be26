package com.obdeto.engine.entity.view.widget;

import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.input.touch.TouchEvent;

/**
 * A sprite that reports a click when a touch is released inside it. It never changes its own
 * tile.
 */
public class ButtonEntity extends PackerSprite {

	/**
	 * Called when a button is clicked.
	 */
	public interface OnClickListener {
		void onClick(ButtonEntity pButtonEntity, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	private OnClickListener mOnClickListener;
	/**
	 * Buttons start enabled.
	 */
	private boolean mEnabled = true;

	public ButtonEntity(final float pX, final float pY, final String pPackerTiledTextureRegionIndexStr) {
		super(pX, pY, pPackerTiledTextureRegionIndexStr);
	}

	public void setOnClickListener(final OnClickListener pOnClickListener) {
		this.mOnClickListener = pOnClickListener;
	}

	public OnClickListener getOnClickListener() {
		return this.mOnClickListener;
	}

	/**
	 * A disabled button takes no clicks.
	 */
	public void setEnabled(final boolean pEnabled) {
		this.mEnabled = pEnabled;
	}

	/**
	 * An UP inside the button, while it is visible and enabled, is a click: the listener is called
	 * and the event consumed. Other events pass on.
	 */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		// Only the release counts, and it must land inside the sprite in scene coordinates. A
		// touch dragged off the button before release is no click. DOWN and MOVE return false so
		// other areas can take them.
		if (pSceneTouchEvent.isActionUp() && isVisible() && this.mEnabled
				&& contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
			if (this.mOnClickListener != null) {
				this.mOnClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
			}
			// A click is consumed even with no listener set.
			return true;
		}
		return false;
	}
}
