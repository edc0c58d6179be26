/*
 * Pause dialog shown over a base scene passed to the constructor, with four stacked buttons.
 * Continue closes the dialog; replay and menu finish the base scene, start a new GameScene or
 * MenuScene, then close; shop opens MallScene on top. On resume it stops the base scene's updates
 * and calls its onPause, so the paused scene stays frozen while the dialog shows.
 */
package com.obdeto.Eliminate.Scene;

import com.obdeto.Eliminate.audio.SoundManager;
import com.obdeto.engine.entity.scene.DialogScene;
import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.widget.ButtonEntity;

import org.anddev.andengine.entity.primitive.Rectangle;

public class PauseScene extends DialogScene {
	ButtonEntity goonButton;//继续
	ButtonEntity replayButton;//重玩
	ButtonEntity shopButton;//商店
	ButtonEntity backButton;//菜单
	SingleScreenScene scene;
	
	public PauseScene(SingleScreenScene baseScene) {
		scene=baseScene;
	}
	
	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {

		
		@Override
		public void onClick(ButtonEntity pEntity, float pX, float pY) {
			SoundManager.getSound().playerSound("button.ogg");
			if (pEntity == goonButton) {
				finish();
			}else if(pEntity == replayButton){
				// Order matters: the base scene is finished first, the replacement started, and
				// only then the dialog closes.
				scene.finish();
				startScene(new GameScene());
				finish();
			}else if(pEntity == shopButton){
				startScene(new MallScene());
			}else if(pEntity == backButton){
				scene.finish();
				startScene(new MenuScene());
				finish();
			}
			
		}
	};
	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		initView();
	}

	private void initView() {
		// Black at 0.8 alpha dims the paused scene behind the box.
		Rectangle bg=new Rectangle(getX(), getY(), getRightX(), getBottomY());
		bg.setColor(0, 0, 0, 0.8f);
		attachChild(bg);
		
		PackerSprite pauseBox=new PackerSprite(0, 0, "main_pause");
		pauseBox.setCentrePositionX(getCentreX());
		pauseBox.setCentrePositionY(getCentreY());
		attachChild(pauseBox);
		
		//继续
		goonButton=new ButtonEntity(0,pauseBox.getY()+100, "menu_continue");
		goonButton.setCentrePositionX(pauseBox.getCentreX());
		goonButton.setOnClickListener(onClickListener);
		attachChild(goonButton);
		//重玩
		replayButton=new ButtonEntity(goonButton.getX(), goonButton.getBottomY()+10, "menu_replay");
		replayButton.setOnClickListener(onClickListener);
		attachChild(replayButton);
		//商店
		shopButton=new ButtonEntity(replayButton.getX(), replayButton.getBottomY()+10, "menu_shop");
		shopButton.setOnClickListener(onClickListener);
		attachChild(shopButton);
		//菜单
		backButton=new ButtonEntity(shopButton.getX(), shopButton.getBottomY()+10, "menu_quit");
		backButton.setOnClickListener(onClickListener);
		attachChild(backButton);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is set only if not already set; the base scene's onPause is then called on
		// every resume of this dialog.
		if (!scene.isIgnoreUpdate()) {
			scene.setIgnoreUpdate(true);
		}
		scene.onPause();
	}
}
