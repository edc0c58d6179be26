/*
 * A sprite that turns touches into clicks through an AndEngine ClickDetector, which is created
 * when the first listener is registered. Touches reach the detector only while the sprite is
 * visible and enabled and a listener has been set.
 */
package com.obdeto.Eliminate.entity;

import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ClickDetector;

public class levelButton extends PackerSprite {

	public levelButton(float pX, float pY, String pPackerTiledTextureRegionIndexStr) {
		super(pX, pY, pPackerTiledTextureRegionIndexStr);
	}

	/**
	 * 单击检测器
	 */
	private ClickDetector                          mClickDetector;

	/**
	 * 单击事件的监听器
	 */
	private ClickDetector.IClickDetectorListener   mClickDetectorListener;
	/**
	 * 设置是否启用按钮单击事件的监听器
	 */
	private boolean                                enabled         = true;
	
	/**
	 * 可见且启用时把touch事件交给单击检测器处理
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (this.isVisible()) {
			if (mClickDetector != null && this.enabled)
				this.mClickDetector.onTouchEvent(pSceneTouchEvent);
		}
		// Returns false even after passing the touch on, so the event is reported as not handled.
		return false;
	}
	
	/**
	 * 单击事件的监听器
	 *
	 * @param pClickDetectorListener
	 */
	public void setOnClickDetectorListener(final ClickDetector.IClickDetectorListener pClickDetectorListener) {
		this.mClickDetectorListener = pClickDetectorListener;
		// Only the first call creates the detector, and that detector stays bound to the listener
		// given then.
		if(this.mClickDetector == null) {
			this.mClickDetector = new ClickDetector(this.mClickDetectorListener);
		}
	}
	
	/**
	 * 设置是否启用按钮单击事件的监听器
	 */
	public void setEnabled(boolean pEnabled){
		// Disabling stops touches from reaching the detector but keeps the listener.
		this.enabled = pEnabled;
	}
	
}
