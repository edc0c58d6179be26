/*
 * Draws a non-negative integer as a row of digit sprites cut from one tiled region, where each
 * sprite's tile index is its digit. updateNum adds or removes sprites until there is one per
 * digit, then sets their tiles and the total width. updateNumDynamic steps a private counter
 * toward a target on a scene timer, calling updateNum on every tick. If it is given a background
 * sprite, it also recentres the row on that sprite.
 */
package com.obdeto.Eliminate.entity;

import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

/**
 * 自定义数字 /可动态增加数字/自动排列
 */
public class NumGroup extends ViewGroupEntity
{
	private int mDigit;//数值位数
	private float mGap;
	private String mPackerTiledTextureRegionIndexStr;
	private List<PackerSprite> numSpriteList;
	
	private float mWidth;
	
	private char[] numbers;
	/**
	 * Starting at -1 makes the first updateNum call parse its number, since shown values are never
	 * negative.
	 */
	private int oldNum=-1;
	private int len=0;
	private float perWidth;
	
	//动态更新
	private int curUpdateNum=0;
	private int targetNum=0;
	private int perAddNum=0;
	private TimerHandler mTimerHandler;
	private SingleScreenScene mScene;
	private PackerSprite mScoreBg;
	
	public NumGroup(float pX, float pY,float pGap,String pPackerTiledTextureRegionIndexStr){
		super(pX, pY);
		init( pX,  pY, pGap, pPackerTiledTextureRegionIndexStr);
		
	}
	
	/**
	 * Only this constructor sets the scene, which a count-up with a changed target and setNum both
	 * use.
	 */
	public NumGroup(float pX, float pY,float pGap,String pPackerTiledTextureRegionIndexStr,SingleScreenScene pScene){
		super(pX, pY);
		mScene=pScene;
		init( pX,  pY, pGap, pPackerTiledTextureRegionIndexStr);
		
	}
	
	private void init(float pX, float pY,float pGap,String pPackerTiledTextureRegionIndexStr){
		mGap=pGap;
		mPackerTiledTextureRegionIndexStr=pPackerTiledTextureRegionIndexStr;
		numSpriteList=new ArrayList<PackerSprite>();
		initView();
		initTimerHandler();
	}
	
	
	private void initView(){
		mDigit=1;//默认先建一个
		PackerSprite numSprite=new PackerSprite(0, 0, mPackerTiledTextureRegionIndexStr);
		this.attachChild(numSprite);
		numSpriteList.add(numSprite);
		// This first sprite's width is used as every digit's width.
		perWidth=numSprite.getWidth();
	}
	
	/**
	 * 动态更新数字
	 * @param number
	 * @param pDurationSeconds 时长
	 * @param pPerTimerSeconds 更新时间频率
	 * @param pScoreBg 在面板上动态更新时的背景精灵用于面板中心对齐使用
	 */
	public void updateNumDynamic(int number,float pDurationSeconds,float pPerTimerSeconds,PackerSprite pScoreBg){
		targetNum=number;
		mScoreBg=pScoreBg;
		// Counts from curUpdateNum, the value the last count-up reached (0 at first), not from
		// what updateNum last drew.
		int addNum=targetNum-curUpdateNum;
		if (addNum!=0) {
			
			// The step per tick is truncated toward zero but is at least 1 in size. Example: 0 to
			// 25 over 2 s at 0.05 s per tick gives 25/40 = 0.625, which is raised to 1, so the
			// count takes 25 ticks.
			float perNum=addNum/(pDurationSeconds/pPerTimerSeconds);
			perAddNum=(int)perNum;
			if (perAddNum==0) {
				if (perNum>0) {
					perAddNum=1;
				}else if(perNum<0){
					perAddNum=-1;
				}
			}
			
			mTimerHandler.setTimerSeconds(pPerTimerSeconds);
			// Taken off first, so a call while the count still runs keeps one handler ticking.
			mScene.unregisterUpdateHandler(mTimerHandler);
			mScene.registerUpdateHandler(mTimerHandler);
		}
	}
	
	private void initTimerHandler(){
		
		mTimerHandler = new TimerHandler(0.1f, true, new ITimerCallback()
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				curUpdateNum+=perAddNum;

				// An overshooting step is clamped: 0 to 10 by 3 shows 3, 6, 9, then 10, and the
				// timer removes itself.
				if (perAddNum>0) {
					if (curUpdateNum>=targetNum) {
						curUpdateNum=targetNum;
						mScene.unregisterUpdateHandler(mTimerHandler);
					}
				}else if(curUpdateNum<=targetNum){
					curUpdateNum=targetNum;
					mScene.unregisterUpdateHandler(mTimerHandler);
				}
				
				updateNum(curUpdateNum);
				
				// Centres the row on the background, widened by 33, at a fixed Y of 15.
				if (mScoreBg!=null) {
					//居中
					setPosition(mScoreBg.getX()+(mScoreBg.getWidth()+33)*0.5f-getmWidth()*0.5f, 15);
				}
				
			}
		});
	}
	
	/**
	     * 更新动态数字<br>
	     *如果当前数字少SrpriteList就要add，多就要remove
	 * @param number
	 */
	public void updateNum(int number){
		
		if (number<0) {
			return;
		}
		 
		if (oldNum!=number) {//当前值和给定值不一样就重新获得数字位数
			numbers= (number+"").toCharArray();
			len=numbers.length;
			oldNum=number;
			
			
		}
		
		
		// Adds or removes one sprite per call and recurses until the counts match. Example:
		// showing 7, updateNum(125) adds two sprites, each placed mGap right of the previous one.
		// It then sets tiles 1, 2, 5 and a width of 3 × perWidth + 2 × mGap.
		if (len>mDigit) {//目标位数大于当前位数
			float pX=numSpriteList.get(mDigit-1).getRightX()+mGap;//前一个最后x位置
			PackerSprite numSprite=new PackerSprite(pX, 0, mPackerTiledTextureRegionIndexStr);
			this.attachChild(numSprite);
			numSpriteList.add(numSprite);
			mDigit++;
			
			updateNum(number);//添加完之后再重新执行一次
		}else if(len>=mDigit)//相等直接更新tileIndex即可
		{
			for (int i = 0; i < mDigit; i++) {
				
				int index=Integer.valueOf(numbers[i]+"");
				numSpriteList.get(i).setCurrentTileIndex(index);
			}
			
			mWidth=mDigit *perWidth+ mGap*(mDigit-1);
		}else{//len<mDigit需要remove，当前位数大于目标个数
			// Taking the rightmost sprite keeps the leading digits in place.
			this.detachChild(numSpriteList.get(mDigit-1));//remove 最后一个
			numSpriteList.remove(mDigit-1);//sprite也要移除
			mDigit--;
			
			updateNum(number);//移除完之后再重新执行一次
		}
		
		
	}
	
	
	/**
     * 设置图形数字，逐位从左排列<br>
     * 已弃用
     * @param number
     */
	@Deprecated
    public void setNum(final int number){
    	if (number<0) {
			return;
		}
    	// On the update thread, detaches every child, then lays out fresh sprites left to right,
    	// mGap apart.
    	mScene.getActivity().runOnUpdateThread(new Runnable()
		{

			@Override
			public void run()
			{
				NumGroup.this.detachChildren();

				
		    	
				char[] numbers=(number+"").toCharArray();
				mDigit=numbers.length;
				mWidth=mDigit *perWidth+ mGap*(mDigit-1);
				
				PackerSprite[] numSprites=new PackerSprite[mDigit];
				for (int i = 0; i < mDigit; i++) {
					
					numSprites[i]=new PackerSprite(0,  0, mPackerTiledTextureRegionIndexStr);
					if (i>0) {
						numSprites[i].setLeftPositionX(numSprites[i-1].getRightX()+mGap);
					}
					NumGroup.this.attachChild(numSprites[i]);

					
					int index=Integer.valueOf(numbers[i]+"");
					numSprites[i].setCurrentTileIndex(index);
					
					
				}
				
			}
		});

    }
	
	public float getmGap()
	{
		return mGap;
	}

	public void setmGap(float pGap){
		mGap=pGap;
		// Only the recorded width changes; sprites already placed do not move.
		mWidth=mDigit *perWidth+ mGap*(mDigit-1);
	}
	
	public int getmDigit()
	{
		return mDigit;
	}

	public float getPerWidth()
	{
		return perWidth;
	}
	
	public float getmWidth()
	{
		return mWidth;
	}

	

	public List<PackerSprite> getNumSpriteList()
	{
		return numSpriteList;
	}
	
}
