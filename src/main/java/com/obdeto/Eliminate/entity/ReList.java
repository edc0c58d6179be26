/*
 * Holds a list of birds to remove together with an integer time value. Both can be replaced
 * through setters, and time starts at 0.
 */
package com.obdeto.Eliminate.entity;

import java.util.ArrayList;
import java.util.List;

public class ReList {
	public List<BirdSprite> removeList ;
	public ReList(){
		removeList=new ArrayList<BirdSprite>();
	}
	public List<BirdSprite> getRemoveList() {
		return removeList;
	}
	public void setRemoveList(List<BirdSprite> removeList) {
		this.removeList = removeList;
	}
	public void setTime(int time) {
		this.time = time;
	}
	public int getTime() {
		return time;
	}
	int time=0;
}
