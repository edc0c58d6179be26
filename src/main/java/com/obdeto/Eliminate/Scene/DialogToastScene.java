/*
 * Shows a two-button confirmation dialog over another scene. The "type" value in the bundle picks
 * the prompt image: 1 shows "dialog_exitFont" and 2 shows "dialog_buyPropFont". For type 1, the
 * sure button finishes both the scene behind the dialog and the dialog. For type 2, it opens
 * PauseScene over that scene, closes the dialog and opens MallScene. Cancel only closes the
 * dialog.
 */
package com.obdeto.Eliminate.Scene;

import android.view.KeyEvent;

import com.obdeto.Eliminate.entity.ScaleButton;
import com.obdeto.engine.entity.scene.DialogScene;
import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.widget.ButtonEntity;

public class DialogToastScene extends DialogScene{
	SingleScreenScene scene;
	ScaleButton exitButton;
	ScaleButton cancelButton;
	PackerSprite font;
	/**
	 * Starts at 0, and onCreate sets it to -1 when the bundle has no "type" key.
	 */
	int type = 0;
	/**
	 * The scene behind the dialog, which exit-confirm finishes and buy-confirm hands to
	 * PauseScene.
	 */
	public DialogToastScene(SingleScreenScene scene) {
		this.scene = scene;
	}
	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		if(bundle != null){
			// Without a bundle, or with any other type, font stays null and initView fails on
			// setPosition.
			type = bundle.getIntExtra("type", -1);
		}
		initView();
	}
	private void initView() {
		PackerSprite bg = new PackerSprite(0, 0, "dialogBox");
		bg.setCentrePosition(getCentreX(), getCentreY());
		attachChild(bg);
		
		if(type == 1){
			font = new PackerSprite(0, 0, "dialog_exitFont");
		}else if(type == 2){
			font = new PackerSprite(0, 0, "dialog_buyPropFont");
		}
		// The prompt sits 30 units in from the panel's top-left corner.
		font.setPosition(bg.getX() + 30, bg.getY() + 30);
		attachChild(font);
		
		
		exitButton = new ScaleButton(0, 0, "dialog_sure");
		// The sure button sits 60 units in from the panel's left edge and 80 units above its
		// bottom edge; cancel follows 10 units to its right on the same row.
		exitButton.setPosition(bg.getX() + 60, bg.getBottomY() - 80);
		exitButton.setOnClickListener(onClickListener);
		attachChild(exitButton);
		
		cancelButton = new ScaleButton(0, 0, "dialog_cancel");
		cancelButton.setPosition(exitButton.getRightX() + 10, exitButton.getY());
		cancelButton.setOnClickListener(onClickListener);
		attachChild(cancelButton);
	}
	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {
		
		@Override
		public void onClick(ButtonEntity pEntity, float pX, float pY) {
			if(pEntity == exitButton){
				if(type == 1){
					scene.finish();
					finish();
				}else if(type == 2){
					// Order of steps: PauseScene is started first, then the dialog finishes, then
					// MallScene is started.
					DialogToastScene.this.startScene(new PauseScene(DialogToastScene.this.scene));
					finish();
					DialogToastScene.this.startScene(new MallScene());
				}
			}else if(pEntity == cancelButton){
				finish();
			}
		}
	};
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The back key returns false without reaching DialogScene's handler; other keys get the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}
}
