/*
 * Converts an x or y coordinate into a board cell on a grid of seven columns (0 to 6) by eight
 * rows (0 to 7). It takes the origin from GameScene.Point_Left_X and Constant.Point_TopLeft_Y and
 * the cell size from Constant. calColumnX and calRowY snap a value to its cell's top-left
 * coordinate, and calRow and calCol return the clamped index.
 */
package com.obdeto.Eliminate.tool;

import com.obdeto.Eliminate.Scene.GameScene;
import com.obdeto.Eliminate.utils.Constant;

public class Calculation {

	/**
	 * 根据坐标得到列的X点坐标
	 * @param pX
	 */
	public static float calColumnX(float pX){
		int column = (int) ((pX - GameScene.Point_Left_X) / Constant.Bird_Per_Width);
		// Only the upper side is clamped here. The (int) cast truncates toward zero, so a pX up to
		// one cell left of the origin still gives column 0, but anything further left gives a
		// negative column and a position left of the board.
		if(column>6){
			return GameScene.Point_Left_X + Constant.Bird_Per_Width*6 ;
		}else
		{
			return (GameScene.Point_Left_X +Constant.Bird_Per_Width*column);
		}
	}
	
	/**
	 * 根据坐标得到精灵的Y坐标
	 * @param pY
	 */
	public static float calRowY(float pY){
		int row = (int) ((pY - Constant.Point_TopLeft_Y) /Constant.Bird_Per_Height);

		if(row>7){
			return Constant.Point_TopLeft_Y + Constant.Bird_Per_Height*7 ;
		}else
		{
			return (Constant.Point_TopLeft_Y +Constant.Bird_Per_Height*row);	
		}

	}
	
	/**
	 * 根据坐标得到精灵的row
	 * @param pY
	 */
	public static int calRow(float pY){
		int row = (int) ((pY - Constant.Point_TopLeft_Y) /Constant.Bird_Per_Height);

		if (row > 7) {
			row = 7;
		} else if (row <= 0) {
			row = 0;
		}
		return row;
	}

	/**
	 * 根据坐标得到精灵的col
	 * @param pX
	 */
	public static int calCol(float pX){		
		int column = (int) ((pX - GameScene.Point_Left_X) / Constant.Bird_Per_Width);
		if (column > 6) {
			column = 6;
		} else if (column <= 0) {
			column = 0;
		}
		return column;
	}

	/**
	 * 同列Y（精灵下落时）
	 * @param col
	 */
	public static float pMax_Y(int col){
		return 0;
	}
}
