/*
 * Settings screen with switches for sound and vibration. Stored values are read from Share when
 * the screen is built, and each click flips the switch's tile, writes the new value back and
 * updates a local flag. Tile 0 shows on and tile 1 off. Turning vibration on calls
 * ShakeManger.shake with 100 right away. The back button closes the scene.
 */
package com.obdeto.Eliminate.Scene;

import android.view.KeyEvent;

import com.obdeto.Eliminate.audio.SoundManager;
import com.obdeto.Eliminate.entity.ScaleButton;
import com.obdeto.Eliminate.tool.Share;
import com.obdeto.Eliminate.utils.ShakeManger;
import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.widget.ButtonEntity;

/**
 * 设置界面
 *
 */
public class SetingScene extends SingleScreenScene {
	ScaleButton back;
	ButtonEntity soundSwitch;
	ButtonEntity shakeSwitch;
	/**
	 * Both default to true and are set false in init when Share reports the setting off; each must
	 * match its switch's tile.
	 */
	boolean isSoundON=true;
	boolean isShakeOn=true;
	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {
		
		@Override
		public void onClick(ButtonEntity pEntity, float pX, float pY) {
			if (pEntity == soundSwitch) {
				if (isSoundON) {
					soundSwitch.setCurrentTileIndex(1);
					Share.setIsSound(getActivity(), false);
					isSoundON = false;
				} else {
					soundSwitch.setCurrentTileIndex(0);
					Share.setIsSound(getActivity(), true);
					isSoundON = true;
				}
			} else if (pEntity == shakeSwitch) {
				if (isShakeOn) {
					shakeSwitch.setCurrentTileIndex(1);
					Share.setIsShake(getActivity(), false);
					isShakeOn = false;
				} else {
					Share.setIsShake(getActivity(), true);
					// Shakes right after enabling, so the user feels the setting take effect.
					ShakeManger.shake(getActivity(), 100);
					shakeSwitch.setCurrentTileIndex(0);
					isShakeOn = true;
				}
			} else if (pEntity == back) {
				// Only the back button plays the click sound; the switches toggle silently.
				SoundManager.getSound().playerSound("button.ogg");
				finish();
			}
			
		}
	};

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		init();
	}

	private void init() {
		PackerSprite bg = new PackerSprite(0, 0, "set_bg");
		setBackground(bg);
		
		PackerSprite setFont=new PackerSprite(0, 50, "menu_set");
		setFont.setCentrePositionX(getCentreX());
		attachChild(setFont);
		
		PackerSprite box=new PackerSprite(0, 0, "main_bd");
		box.setCentrePosition(getCentreX(), getCentreY()-50);
		attachChild(box);
		
		PackerSprite soundIcon=new PackerSprite(box.getX()+40, box.getY()+30, "menu_sound");
		attachChild(soundIcon);
		
		PackerSprite soundFont=new PackerSprite(soundIcon.getRightX()+40, soundIcon.getY()+2, "set_sound");
		attachChild(soundFont);
		
		// Placed 40 right of the label and 10 above it, starting on tile 0.
		soundSwitch=new ButtonEntity(soundFont.getRightX()+40, soundFont.getY()-10, "set_on");
		// Reads the stored value before the listener is attached, so the tile and flag match
		// storage before any click.
		if(!Share.getIsSound(getActivity())){
			soundSwitch.setCurrentTileIndex(1);
			isSoundON = false;
		}
		soundSwitch.setOnClickListener(onClickListener);
		attachChild(soundSwitch);
		
		// The vibration row repeats the sound row's layout, 20 below the sound icon at the same x.
		PackerSprite shakeIcon=new PackerSprite(soundIcon.getX(), soundIcon.getBottomY()+20, "shake");
		attachChild(shakeIcon);
		
		PackerSprite shakeFont=new PackerSprite(shakeIcon.getRightX()+40, shakeIcon.getY()+2, "set_shake");
		attachChild(shakeFont);
		
		shakeSwitch=new ButtonEntity(shakeFont.getRightX()+40, shakeFont.getY()-10, "set_on");
		if(!Share.getIsShake(getActivity())){
			shakeSwitch.setCurrentTileIndex(1);
			isShakeOn = false;
		}
		shakeSwitch.setOnClickListener(onClickListener);
		attachChild(shakeSwitch);
		
		// The y given here is replaced on the next line: the bottom edge sits 30 above the screen
		// bottom.
		back=new ScaleButton(getCentreX()+95, getBottomY()-50, "menu_back");
		back.setBottomPositionY(getBottomY()-30);
		back.setOnClickListener(onClickListener);
		attachChild(back);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Reports the back key unhandled instead of passing it to the superclass; leaving is done
		// through the back button.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			return false;
		}else{
			return super.onKeyUp(keyCode, event);
		}
	}
}
