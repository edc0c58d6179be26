/*
 * Builds an animated progress bar from a fill sprite, a sprite beside it, a marker that rides the
 * fill's right end, and a counter showing how many task points remain. updatePercentDynamic sets a
 * target fill and the remaining count. A repeating scene timer then grows the fill by a fixed step
 * per tick, moves the marker and restarts the counter's count toward the remaining value.
 */
package com.obdeto.Eliminate.entity;

import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

public class MyBarLayout extends ViewGroupEntity
{
	String pBottomReg;
	String pCentreReg;
	String pTopReg;
	PackerSprite bottom;
	PackerSprite centre;
	PackerSprite top;
	/**
	 * The step added per tick, the fill shown now and the target fill, all as scale factors of the
	 * fill sprite's width.
	 */
	float per = 0;
	float curPercent = 0;
	float percent = 0;

	private TimerHandler mTimerHandler;
	NumGroup numLayout;

	int taskNum;
	SingleScreenScene scene;
	int score;

	public MyBarLayout(float pX, float pY, String pBarBottomRegion,
			String pCentreReg, String pBarTopRegion, SingleScreenScene scene,int taskNum)
	{
		super(pX, pY);
		this.pBottomReg = pBarBottomRegion;
		this.pCentreReg = pCentreReg;
		this.pTopReg = pBarTopRegion;
		this.taskNum=taskNum;
		this.scene = scene;

		initView();
	}

	private void initView()
	{
		bottom = new PackerSprite(0, 0, pBottomReg);
		attachChild(bottom);
		// Scaling from the left edge makes the fill grow rightward from an empty start.
		bottom.setScaleCenterX(0);
		bottom.setScaleX(0);
		
		
		
		
		centre=new PackerSprite(0, 0,pCentreReg);
		centre.setPosition(bottom.getX()-30, bottom.getY());
		attachChild(centre);
		
		
		
		top = new PackerSprite(0, 0, pTopReg);
		top.setCentrePositionX(bottom.getX());
		top.setCentrePositionY(bottom.getCentreY());
		attachChild(top);

		timerHandler();
		
		numLayout = new NumGroup(0, 0, 0, "font_time", scene);
		// initNum runs while score is still 0, so the counter has nothing to count, and updateNum
		// then draws taskNum straight away.
		initNum();
		numLayout.updateNum(taskNum);
		numLayout.setPosition(top.getCentreX()-numLayout.getmWidth()/2,0);
		numLayout.setCentrePositionY(top.getCentreY());
		attachChild(numLayout);
		score=taskNum;
	}


	
	
	public void updatePercentDynamic(float pPercent, float pDurationSeconds,
			float pPerTimerSeconds,int score)
	{
		this.percent = pPercent;
		this.score=this.taskNum-score;
		float differPercent = pPercent - curPercent;

		// Example: going from 0 to 0.5 over 1 s at 0.1 s per tick gives 10 ticks of 0.05.
		per = differPercent / (pDurationSeconds / pPerTimerSeconds);

		mTimerHandler.setTimerSeconds(pPerTimerSeconds);
		// Taken off first, so a call while the fill still runs keeps one handler ticking.
		scene.unregisterUpdateHandler(mTimerHandler);
		scene.registerUpdateHandler(mTimerHandler);
	}

	private void initNum()
	{
		numLayout.updateNumDynamic( score, 2, 0.05f, null);
		numLayout.setPosition(top.getCentreX()-numLayout.getmWidth()/2,0);
		numLayout.setCentrePositionY(top.getCentreY());
	}

	private void timerHandler()
	{
		mTimerHandler = new TimerHandler(0.1f, true, new ITimerCallback()
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				// The bar only grows: a target below the current fill changes nothing. The timer
				// stays registered after reaching the target and then does nothing.
				if(percent>curPercent){
					curPercent += per;
					bottom.setScaleX(curPercent);
					
					top.setCentrePositionX(bottom.getWidth()*curPercent);
					initNum();
				}
				
			}
		});
	}
	

}
