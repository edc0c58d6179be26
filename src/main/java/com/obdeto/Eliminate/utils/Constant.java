/*
 * Holds board sizes, map level codes and pixel measurements; the float fields are computed once
 * when the class initializes, from texture regions that TextureResources must already resolve at
 * that moment.
 */
package com.obdeto.Eliminate.utils;

import com.obdeto.engine.resources.texture.TextureResources;

public class Constant {

	public static final int Max_Column = 7;
	public static final int Max_Row = 8;

	public static final int Col = 7;
	public static final int Row = 3;

	public static final int LEVEL_1_MAP = 1;
	public static final int LEVEL_2_MAP = 2;
	public static final int LEVEL_3_MAP = 3;
	public static final int LEVEL_4_MAP = 4;
	public static final int LEVEL_5_MAP = 5;

	// 整个游戏的标签
	public static final String DEBUG_TAG = "Eliminate";

	public static final float Point_TopLeft_Y = TextureResources.getPackerRegion("game_bg_top").getTileHeight();

	public static final float Bird_Per_Width = TextureResources.getPackerRegion(BirdColor.getTextureRegion_String(0))
			.getTileWidth();
	public static final float Bird_Per_Height = TextureResources.getPackerRegion(BirdColor.getTextureRegion_String(0))
			.getTileHeight();

	/**
	 * With 80-pixel bird tiles and a 100-pixel top bar, grid_Y = 8*80+100 = 740 and grid_X = 7*80
	 * = 560.
	 */
	public static final float grid_Y = Max_Row * Bird_Per_Height + Point_TopLeft_Y;
	public static final float grid_X = Col * Bird_Per_Width;

}
