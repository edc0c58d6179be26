/*
 * Reference screen size of 800 by 800 that scene coordinates are laid out against.
 */
package com.obdeto.Eliminate;

public class PullzeConstant {

	/**
	 * 屏幕参照宽度，所有坐标根据参照宽度适配.
	 */
	public static final float REFERENCE_WIDTH = 800;

	/**
	 * 屏幕参照高度，所有坐标根据参照宽度适配.
	 */
	
	public static final float REFERENCE_HEIGHT = 800;
}
