/*
 * Shows the game-over overlay above the game scene. It dims the scene, draws the "main_over" panel
 * and stacks replay, shop and quit buttons. Replay finishes the game scene and starts a new
 * GameScene. Shop opens MallScene on top and leaves this overlay in place. Quit finishes the game
 * scene and returns to MenuScene. Each time the overlay resumes, it stops the game scene from
 * updating.
 */
package com.obdeto.Eliminate.Scene;

import android.view.KeyEvent;

import com.obdeto.Eliminate.audio.SoundManager;
import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.widget.ButtonEntity;

import org.anddev.andengine.entity.primitive.Rectangle;

public class FailScene extends MyDialogScene{
	ButtonEntity replay;
	ButtonEntity shop;
	ButtonEntity exit;
	SingleScreenScene scene;
	int level = 1;
	int score = 0;
	public FailScene(SingleScreenScene scene) {
		this.scene = scene;
	}
	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		initView();
	}
	
	private void initView() {
		Rectangle bd = new Rectangle(getX(), getY(), getRightX(), getBottomY());
		// Black at half alpha dims the game behind the panel.
		bd.setColor(0, 0, 0, 0.5f);
		setBackground(bd);
		
		PackerSprite bg = new PackerSprite(0, 0, "main_over");
		bg.setCentrePositionX(getCentreX());
		bg.setCentrePositionY(getCentreY());
		attachChild(bg);
		
		replay = new ButtonEntity(0, 0, "menu_replay");
		replay.setCentrePositionX(bg.getCentreX());
		// Replay is centred 40 units above the panel centre; shop and quit follow below it with
		// 20-unit gaps and share its left edge.
		replay.setCentrePositionY(bg.getCentreY() - 40);
		replay.setOnClickListener(onClickListener);
		attachChild(replay);
		
		shop = new ButtonEntity(0, 0, "menu_shop");
		shop.setPosition(replay.getX(), replay.getBottomY() + 20);
		shop.setOnClickListener(onClickListener);
		attachChild(shop);
		
		exit = new ButtonEntity(0, 0, "menu_quit");
		exit.setPosition(shop.getX(), shop.getBottomY() + 20);
		exit.setOnClickListener(onClickListener);
		attachChild(exit);
	}
	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {
		
		@Override
		public void onClick(ButtonEntity pEntity, float pX, float pY) {
			// The click sound plays for every button before the branch is chosen.
			SoundManager.getSound().playerSound("button.ogg");
			if(pEntity == replay){
				// The game scene is finished before the new GameScene starts, so only one game is
				// left running.
				scene.finish();
				startScene(new GameScene());
				finish();
			}else if(pEntity == shop){
				startScene(new MallScene());
			}else if(pEntity == exit){
				scene.finish();
				startScene(new MenuScene());
				finish();
			}
		}
	};
	@Override
	public void onResume() {
		super.onResume();
		// Runs again after returning from MallScene, so the game behind stays frozen for as long
		// as this overlay is showing.
		if(!scene.isIgnoreUpdate()){
			scene.setIgnoreUpdate(true);
		}
		
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The back key is ignored here, so the player has to pick one of the three buttons.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}
	
}
