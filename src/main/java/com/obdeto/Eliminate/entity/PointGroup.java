/*
 * Builds a row of page dots from the "round_page" tiled texture and highlights one of them per
 * page. All dots are attached first, then each is moved to sit 15 units right of the previous
 * dot's right edge.
 */
package com.obdeto.Eliminate.entity;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import java.util.ArrayList;
import java.util.List;

public class PointGroup extends ViewGroupEntity{
	private int count;
	private List<PackerSprite> pointList;
	public PointGroup(float pX, float pY,int count) {
		super(pX, pY);
		this.count=count;
		pointList=new ArrayList<PackerSprite>();
		initView();
	}

	private void initView() {
		
		for (int i = 0; i < count; i++) {
			PackerSprite point=new PackerSprite(0, 0,"round_page");
			attachChild(point);
			pointList.add(point);
		}
		final int size=pointList.size();
		for (int i = 0; i < size; i++) {
			if(i>0){
				pointList.get(i).setLeftPositionX(pointList.get(i-1).getRightX()+15f);
			}
		}
	}
	
	public void setPointPage(int page){
		for (int i = 0; i < pointList.size(); i++) {
			// Tile 1 marks the given page and tile 0 all others, so a page outside 0..count-1
			// leaves every dot on tile 0.
			if (i==page) {
				pointList.get(i).setCurrentTileIndex(1);
			}else{
				pointList.get(i).setCurrentTileIndex(0);
			}
		}
	}
}
