/*
 * Dialog that first shows a full-size ToastLayout, swaps it for a help sprite after three seconds,
 * and on the first touch slides that sprite off the bottom and finishes itself. A looping
 * background sound is started on create and resume and called with 0 on pause.
 */
package com.obdeto.Eliminate.Scene;

import android.os.Handler;
import android.view.KeyEvent;

import com.obdeto.Eliminate.Scene.Layout.ToastLayout;
import com.obdeto.Eliminate.audio.SoundManager;
import com.obdeto.engine.entity.scene.DialogScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class ToastScene extends DialogScene {
	ToastLayout bg;
	PackerSprite toast;
	Handler handler;
	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		// new Handler() binds to the looper of the thread running onCreate, so the delayed swap in
		// initView runs there; it must exist before initView is called.
		handler = new Handler();
		initView();
		SoundManager.getSound().playerSoundLooping("toast_bg.mp3", 1);
	}

	private void initView() {
		bg = new ToastLayout(0, 0, getRightX(), getBottomY());
		attachChild(bg);
		toast = new PackerSprite(0, 0, "taost_help");
		toast.setCentrePosition(getCentreX(), getCentreY()+100);
		toast.setVisible(false);
		attachChild(toast);
		// After 3000 ms the layout is hidden and the help sprite shown.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				bg.setVisible(false);
				toast.setVisible(true);
			}
		}, 3000);
	}
	
	
	private void initMove(){
		// Over 1 second the sprite keeps its X and moves from its current Y to 200 below the
		// scene's bottom edge; finish() runs only when the move ends.
		MoveModifier moveModifier = new MoveModifier(1, toast.getX(), toast.getX(), toast.getY(), getBottomY()+200, new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				finish();
			}
		});
		toast.registerEntityModifier(moveModifier);
	}
	
	
	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		// The first touch starts the one move that finishes the scene; later touches are ignored.
		initMove();
		setIgnoreTouch(true);
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is answered with false before super, so the dialog's own back handling never runs
		// for it.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			return false;
		}
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		SoundManager.getSound().playerSoundLooping("toast_bg.mp3", 0);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		SoundManager.getSound().playerSoundLooping("toast_bg.mp3", 1);
	}
}
