/*
 * A button that shrinks to 80% while pressed and returns to full size on release or when the touch
 * leaves it. It fires its click listener only on an up event inside its bounds, and only while
 * enabled.
 */
package com.obdeto.Eliminate.entity;

import com.obdeto.engine.entity.view.widget.ButtonEntity;

import org.anddev.andengine.input.touch.TouchEvent;

public class ScaleButton extends ButtonEntity {

	private boolean enabled = true;
	public ScaleButton(float pX, float pY, String pPackerTiledTextureRegionIndexStr) {
		super(pX, pY, pPackerTiledTextureRegionIndexStr);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, 
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if(!isVisible()){
			return false;
		}else{
			if(pSceneTouchEvent.isActionDown()){
				setScale(0.8f);
			}else if (!pSceneTouchEvent.isActionCancel() && contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				
				// Moves inside the bounds keep the shrunk scale; only the up event restores the
				// size and clicks.
				if (pSceneTouchEvent.isActionUp()) {
					setScale(1.0f);
					if (getOnClickListener() != null && this.enabled) {
						getOnClickListener().onClick(this,
								pTouchAreaLocalX, pTouchAreaLocalY);
					}
				}
			
			}
			else {
				setScale(1.0f);
			}
		}
		// A visible button always consumes the touch, even when disabled.
		return true;
	}
	
	/**
	 * 设置是否启用按钮单击事件的监听器
	 */
	@Override
	public void setEnabled(boolean pEnabled) {
		this.enabled = pEnabled;
	}

}
