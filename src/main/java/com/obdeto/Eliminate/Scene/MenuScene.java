/*
 * Main menu with a background, a looping light animation, a board, two bird sprites and a logo
 * that bobs up and down forever, plus settings, shop, start and more-games buttons. One click
 * listener routes by comparing the clicked entity with the button fields: start replaces the menu
 * with LevelScene, settings and shop open on top, and more games opens a web page through an
 * ACTION_VIEW intent. Looping menu music is called with 1 on creation and resume and with 0 on
 * pause. The back key opens a DialogToastScene with type 1 instead of leaving.
 */
package com.obdeto.Eliminate.Scene;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.KeyEvent;

import com.obdeto.Eliminate.audio.SoundManager;
import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.widget.ButtonEntity;

import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.modifier.ease.EaseBackInOut;

public class MenuScene extends SingleScreenScene {

	ButtonEntity setButton;
	ButtonEntity mallButton;
	ButtonEntity startButton;
	ButtonEntity moregameButton;
	Handler handler;
	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {

		@Override
		public void onClick(ButtonEntity pEntity, float pX, float pY) {
			if (pEntity == setButton) {
				startScene(new SetingScene());//进入设置场景
			} else if (pEntity == startButton) {
				startScene(new LevelScene());//进入选关场景
				finish();
			} else if (pEntity == moregameButton) {
				 Uri uri = Uri.parse("http://games.example/gamelist");   
		            Intent it = new Intent(Intent.ACTION_VIEW, uri);   
		            getActivity().startActivity(it); 
			} else if (pEntity == mallButton) {
				startScene(new MallScene());
			}
			// Runs after every branch: the click sound plays, then the looping menu track is
			// called with 0.
			SoundManager.getSound().playerSound("button.ogg");
			SoundManager.getSound().playerSoundLooping("menu_bg.mp3",0);
		}
	};

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);

		// The Handler is made on the UI thread so it binds to the main looper; it is set
		// asynchronously, so it may still be null when init runs.
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				handler = new Handler();

			}
		});
		init();
		
	}

	private void init() {
		PackerSprite bg = new PackerSprite(getX(), getY(), "menu_bg");
		setBackground(bg);
		
		//滚动的光
		PackerSprite light=new PackerSprite(0, 0, "light");
		light.setCentrePositionX(getCentreX());
		light.setCentrePositionY(getCentreY()-20);
		// Advances a frame every 200 ms and loops.
		light.animate(200, true);
		attachChild(light);
		
		PackerSprite bd=new PackerSprite(0, 180, "menu_bd");
		bd.setCentrePositionX(getCentreX()+20);
		attachChild(bd);
		
		//设置按钮
		setButton=new ButtonEntity(0, 0, "button_set");
		// Puts the settings button 5 from the left edge with its bottom 50 above the screen
		// bottom: y = bottom − height − 50.
		setButton.setPosition(5, getBottomY()-setButton.getHeight()-50);
		setButton.setOnClickListener(onClickListener);
		attachChild(setButton);
		
		//商场按钮
		mallButton=new ButtonEntity(0, 0, "open_shop");
		// Its bottom edge meets the settings button's top, stacking it directly above at x 0.
		mallButton.setBottomPositionY(setButton.getY());
		mallButton.setOnClickListener(onClickListener);
		attachChild(mallButton);
		
		//开始游戏
		startButton = new ButtonEntity(0, getCentreY()-70, "button_start");
		startButton.setCentrePositionX(getCentreX()+7);
		startButton.setOnClickListener(onClickListener);
		attachChild(startButton);
		//更多游戏
		moregameButton=new ButtonEntity(0, 0, "button_moregame");
		// redBird is placed from moregameButton's position.
		moregameButton.setPosition(startButton.getX()+15, startButton.getBottomY()-45);
		moregameButton.setOnClickListener(onClickListener);
		attachChild(moregameButton);
		
		//红鸟
		PackerSprite redBird=new PackerSprite(0, moregameButton.getBottomY()-90, "menu_red_char");
		redBird.setCentrePositionX(startButton.getCentreX());
		attachChild(redBird);
		
		//绿鸟
		PackerSprite greenBird=new PackerSprite(bd.getX()-6, bd.getCentreY()-20, "menu_green_char");
		attachChild(greenBird);
		
		//LOGO 
		LoopEntityModifier logoMove = new LoopEntityModifier(new SequenceEntityModifier(
		new MoveModifier(4, getCentreX()-195, getCentreX()-195, getY()+50, getY()+80,EaseBackInOut.getInstance()),
		new MoveModifier(4, getCentreX()-195, getCentreX()-195, getY()+80, getY()+50,EaseBackInOut.getInstance())));
		
		// The looping modifier overrides this placement: each pass sets x to centre − 195 and
		// moves y from 50 to 80 below the top and back, 4 s each way with back easing, an 8 s
		// cycle.
		PackerSprite logo=new PackerSprite(getX(), getY()+40, "logo");
		logo.setCentrePositionX(getCentreX());
		logo.registerEntityModifier(logoMove);
		
		attachChild(logo);
		
		SoundManager.getSound().playerSoundLooping("menu_bg.mp3",1);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Freezes updates while paused; onResume clears the flag.
		setIgnoreUpdate(true);
		SoundManager.getSound().playerSoundLooping("menu_bg.mp3",0);
	}
	@Override
	public void onResume() {
		super.onResume();
		if (isIgnoreUpdate()) {
			setIgnoreUpdate(false);
		}
		SoundManager.getSound().playerSoundLooping("menu_bg.mp3",1);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean back = false;
		// Back returns false after opening the exit prompt; other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			toast();
		} else {
			back = super.onKeyUp(keyCode, event);
		}
		return back;
	}
	// 弹出提示
	private void toast() {
		SceneBundle bundle = new SceneBundle();
		bundle.putIntExtra("type", 1);
		startScene(new DialogToastScene(this),bundle);
	}
}
