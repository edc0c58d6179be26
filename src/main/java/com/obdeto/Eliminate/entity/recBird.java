/*
 * A plain rectangle primitive with a position and size, adding nothing to BaseRectangle.
 */
package com.obdeto.Eliminate.entity;

import org.anddev.andengine.entity.primitive.BaseRectangle;

public class recBird extends BaseRectangle{
	
	public recBird(float pX, float pY, float pWidth, float pHeight){
		super(pX,pY,pWidth,pHeight);
	}
}
