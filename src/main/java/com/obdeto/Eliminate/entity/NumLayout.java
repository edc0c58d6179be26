/*
 * Shows a non-negative integer as a row of digit sprites: the number is split into decimal digits,
 * each digit picks a tile of one tiled texture, and the sprites are placed left to right from the
 * group's origin. The constructor creates the digits first and positions them second, because
 * placement reads each sprite's width.
 */
package com.obdeto.Eliminate.entity;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

public class NumLayout extends ViewGroupEntity {

	public NumLayout(float pX, float pY, int number,boolean isFollowSize,String pPackerTiledTextureRegionIndexStr) {
		super(pX, pY);
		PackerSprite[] psNumbers = initLevelNumber(number,pPackerTiledTextureRegionIndexStr,isFollowSize);
		
		setLocation(psNumbers);
		
	}
	
	/**
	 * 为数字的每一位创建一个精灵
	 * */
	private PackerSprite[] initLevelNumber(int number,String pPackerTiledTextureRegionIndexStr,boolean isFollowSize) {
		
		// Only info[0] is used; for 305 this gives 3 digits.
		int numLen = (int) checkDegree(number)[0];
		
		PackerSprite[] psNumber = new PackerSprite[numLen];
		int[] _singleNumbers = new int[numLen];
		
		String strNum = String.valueOf(number);
		
		for (int i = 0; i < numLen; i++) {
			// The digit value is used directly as the tile index, so 305 selects tiles 3, 0 and 5.
			_singleNumbers[i] = Integer.valueOf(strNum.substring(i, i+1));
			psNumber[i] = new PackerSprite(-100, -100, pPackerTiledTextureRegionIndexStr);
			//是否跟纹理的大小一样大
			psNumber[i].setFollowTextureRegionSize(isFollowSize);
			//设置纹理是哪个图片
			psNumber[i].setCurrentTileIndex(_singleNumbers[i]);
		}
		return psNumber;
	}
	
	private void setLocation(PackerSprite[] numbers) {
		for (int i = 0; i < numbers.length; i++) {
			// Each sprite's x is its index times its own width, so the digits sit edge to edge.
			numbers[i].setPosition(0.0f+i*numbers[i].getWidth(), 0.0f);
			attachChild(numbers[i]);
		}
	}
	
	/**
	 * 计算一下数字是几位，结果放在info[0]
	 * */
	private float[] checkDegree(int number) {
		float[] info = new float[2];
		
		float length = 1.0f;
		int tmpNum = number;
		
		// Counts digits by repeated division: 0 yields 1, and 1234 divides three times to give 4.
		while (tmpNum/10 != 0) {
			tmpNum/= 10;
			length++;
		}
		
		info[0] = length;
		info[1] = 0.0f;
		
		return info;
	}
}
