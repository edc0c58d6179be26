/*
 * Draws a score box for one map, showing the level stored for that map over a fixed 20 and, under
 * it, the map's best score, both read through Share.
 */
package com.obdeto.Eliminate.Scene.Layout;

import com.obdeto.Eliminate.Scene.LevelScene;
import com.obdeto.Eliminate.entity.NumLayout;
import com.obdeto.Eliminate.tool.Share;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

public class ScoreLayout extends ViewGroupEntity{
	LevelScene scene;
	int thisMap;
	public ScoreLayout(float pX, float pY,LevelScene pLevelScene, int which) {
		super(pX, pY);
		this.thisMap = which;
		this.scene = pLevelScene;
		initView();
	}
	
	private void initView(){
		PackerSprite ps_ScoreBox = new PackerSprite(getX()+20, 0, "level_scorebox");
		attachChild(ps_ScoreBox);
	
		// The level shown is Share's stored value for map thisMap, so it reflects progress saved
		// before this layout was built.
		NumLayout maxLevel = new NumLayout(0, 0, Share.getLevel(scene.getActivity(),thisMap),false,"font_choo");
		maxLevel.setPosition(ps_ScoreBox.getCentreX() - 30, ps_ScoreBox.getCentreY() - 9);
		attachChild(maxLevel);
		
		PackerSprite ps_choo_gang = new PackerSprite(0, 0, "font_choo_slash");
		ps_choo_gang.setPosition(maxLevel.getRightX() + 2, maxLevel.getY());
		attachChild(ps_choo_gang);
		
		// The 20 after the slash is fixed, not read from any level data.
		NumLayout Level20 = new NumLayout(0, 0, 20,false,"font_choo");
		Level20.setPosition(ps_choo_gang.getRightX() + 5, ps_choo_gang.getY());
		attachChild(Level20);
		
		NumLayout score = new NumLayout(0, 0, Share.getMaxScore(scene.getActivity(),thisMap),false,"font_choo");
		// The score row uses the same x as the level row and sits 27 px lower, +18 against -9 from
		// the box centre.
		score.setPosition(ps_ScoreBox.getCentreX() - 30, ps_ScoreBox.getCentreY() + 18);
		attachChild(score);
	}
}
