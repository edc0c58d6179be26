/*
 * One cell of the bird board: a rectangle that records its column, row and top-left position and
 * holds at most one bird. Occupancy changes go through setBirdSprite and removeBird, and each asks
 * the shared BirdLayout to re-sort its birds when the slot actually changes. The position getters
 * read the stored fields and the Constant bird size, not the rectangle's own state.
 */
package com.obdeto.Eliminate.manage;

import com.obdeto.Eliminate.Scene.Layout.BirdLayout;
import com.obdeto.Eliminate.entity.BirdSprite;
import com.obdeto.Eliminate.utils.Constant;

import org.anddev.andengine.entity.primitive.Rectangle;

public class AGrid extends Rectangle {
	
	public final static float Width=Constant.Bird_Per_Width;
	public final static float Height=Constant.Bird_Per_Height;
	//所拥有的鸟
	private BirdSprite current_bird=null;
	boolean isShock = false;
	private float x, y;
	private int column, row;
	private BirdLayout birdLayout;

	public AGrid(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
	
	public AGrid(float x, float y, int column, int row, BirdLayout birdLayout) {	
		// The rectangle size is fixed at 64, while the edge getters use Constant.Bird_Per_Width
		// and Bird_Per_Height.
		this(x, y, 64, 64);
		this.x=x;
		this.y=y;
		this.column = column;
		this.row = row;
		this.birdLayout = birdLayout;
	}
	
	@Override
	public float getX() {
		return x;
	}
	@Override
	public float getY() {
		return y;
	}

	@Override
	public float getCentreX() {
		return x+Constant.Bird_Per_Width/2;
	}
	@Override
	public float getCentreY() {
		return y +Constant.Bird_Per_Height/2;
	}
	public float gettBottomX() {
		return x+Constant.Bird_Per_Width;
	}
	
	@Override
	public float getBottomY() {
		return y+Constant.Bird_Per_Height;
	}
	public int getColumn() {
		return column;
	}

	public int getRow() {
		return row;
	}
	
	public boolean isShock() {
		return isShock;
	}

	public void setShock(boolean isShock) {
		this.isShock = isShock;
	}
	
	//返回是否已经有鸟了
	public boolean isHaveBird(){
		return(current_bird!=null);
		
	}
	public BirdSprite getBirdSprite(){
		return this.current_bird;
		
	}
	
	public boolean setBirdSprite(BirdSprite Current_Bird){
		
		boolean result=false;
		// Claims an empty cell and accepts the same bird again as success without re-sorting. It
		// refuses a different bird, so a cell changes owner only after removeBird.
		if (this.current_bird==null) {
			this.current_bird=Current_Bird;
			birdLayout.sortBird();
			result = true;
		} else if(this.current_bird==Current_Bird){
			result=true;
		}else {
			result=false;
		}
		
		return result;
	}
	
	public void removeBird(BirdSprite Current_Bird){
		// Only the current owner can clear the cell; passing any other bird does nothing.
		if (Current_Bird==this.current_bird) {
			this.current_bird=null;
			birdLayout.sortBird();
		}		
	}
}
