/*
 * Sprite that fills horizontally toward a target scale, stepping on a repeating scene timer. It
 * starts at scale 0, and updatePercentDynamic sets the target, step size and tick length.
 */
package com.obdeto.Eliminate.entity;

import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

/**
 * 自定义进度条 可动态更新数据
 */
public class MyBarSprite extends PackerSprite
{
	String pRegionStr;
	float per=0;
	float curPercent=0;
	float percent=0;
	
	private TimerHandler mTimerHandler;
	SingleScreenScene scene;
	
    public MyBarSprite(float pX, float pY, String pPackerTiledTextureRegionIndexStr, SingleScreenScene scene)
	{
		super(pX, pY, pPackerTiledTextureRegionIndexStr);
		this.scene=scene;
		setScaleX(0);
		timerHandler();
	}


	public void updatePercentDynamic(float pPercent,float pDurationSeconds,float pPerTimerSeconds){
		this.percent=pPercent;
		float differPercent=pPercent-curPercent;
		
		// Example: going from 0.2 to 0.8 over 3 s at 0.1 s per tick gives 30 ticks of 0.02.
		per=differPercent/(pDurationSeconds/pPerTimerSeconds);
		
		mTimerHandler.setTimerSeconds(pPerTimerSeconds);
		scene.unregisterUpdateHandler(mTimerHandler);
		scene.registerUpdateHandler(mTimerHandler);
	}
	
	private void timerHandler(){
		
		mTimerHandler = new TimerHandler(0.1f, true, new ITimerCallback()
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				// Growth only; the timer keeps running after the target is passed.
				if(percent>curPercent){
					curPercent += per;
					setScaleX(curPercent);
				}
				
			}
		});
	}

}
