/*
 * Loads the music tracks and sound effects from the "mfx/" assets into two maps keyed by file
 * name, then plays them on request. One shared instance comes from getSound. loadSound(Engine,
 * Context) must run first, because the factories need the engine's managers and playback reads the
 * sound setting through the stored context. Loading failures are only printed, so a file that
 * fails to load leaves its key absent and later plays of it do nothing. Each public name constant
 * is both the asset file name and the map key.
 */
package com.obdeto.Eliminate.audio;

import android.content.Context;
import android.util.Log;

import com.obdeto.Eliminate.tool.Share;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;

public class SoundManager {
	private static SoundManager soundManager;

	/**
	 * Creates the instance on first call; it has no engine or context until loadSound runs.
	 */
	public static SoundManager getSound() {
		if (soundManager == null) {
			soundManager = new SoundManager();
		}
		return soundManager;
	}

	private Map<String, Sound> soundMaps = new HashMap<String, Sound>();
	private Map<String, Music> musicMaps = new HashMap<String, Music>();

	private Engine mEngine;
	private Context mContext;

	public void loadSound(Engine mEngine, Context mContext) {
		this.mEngine = mEngine;
		this.mContext = mContext;
		loadSound();
	}

	private void loadSound() {
		// Both factories resolve the bare file names below against this folder, so it has to be
		// set before any create call.
		MusicFactory.setAssetBasePath("mfx/");
		SoundFactory.setAssetBasePath("mfx/");
		// 背景音乐
		createMusic(game_bg);
		createMusic(SoundManager.level_bg);
		createMusic(SoundManager.menu_bg);
		createMusic(toast_bg);

		// 音效
		createSound(SoundManager.bigBirdBomb);
		createSound(SoundManager.Bird_add);
		createSound(SoundManager.Bird_remove);
		createSound(SoundManager.Bird_touch);
		createSound(SoundManager.cross_light);
		createSound(SoundManager.fire);
		createSound(SoundManager.lighting);
		createSound(SoundManager.powerbird);
		createSound(SoundManager.button);
		createSound(SoundManager.fail);
		createSound(SoundManager.level_up);
		createSound(SoundManager.button_click);
		createSound(SoundManager.button_bo);
		createSound(SoundManager.clear);

	}

	/**
	 * These four are loaded with MusicFactory; the remaining constants are short effects loaded
	 * with SoundFactory.
	 */
	public static final String game_bg = "game_bg.ogg"; // 游戏背景音乐
	public static final String level_bg = "level_bg.mp3";// 关卡背景音乐
	public static final String menu_bg = "menu_bg.mp3";// 菜单背景音乐
	public static final String toast_bg = "toast_bg.mp3";// 二级子菜单背景音乐

	public static final String bigBirdBomb = "bigBirdBomb.mp3";// 大鸟爆炸
	public static final String Bird_add = "Bird_add.ogg";// 小鸟增加
	public static final String Bird_remove = "Bird_remove.ogg";// 小鸟消除
	public static final String Bird_touch = "Bird_touch.ogg";// 小鸟掉落
	public static final String cross_light = "cross_light.wav";// 十字消除
	public static final String fire = "fire.wav";// 横消
	public static final String lighting = "lighting.ogg";// 雷电消除
	public static final String powerbird = "powerbird.wav";// 道具鸟消除

	public static final String button = "button.ogg";// 按钮
	public static final String fail = "fail.ogg";// 失败提示音
	public static final String level_up = "level_up.ogg";// 成功音效
	public static final String button_click = "button_click.ogg";// 按钮点击
	public static final String button_bo = "button_bo.ogg";// 按钮弹出
	public static final String clear = "clear.ogg";// 道具鸟清屏

	private void createSound(String key) {
		Log.v("声音", "加载中--");
		try {
			Sound mSound = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), mContext, key);
			soundMaps.put(key, mSound);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void createMusic(String key) {
		try {
			Log.d("sound", "key:" + key);
			Music mMusic = MusicFactory.createMusicFromAsset(mEngine
					.getMusicManager(), mContext, key);
			musicMaps.put(key, mMusic);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * : 播放声音
	 */
	public void playerSound(String key) {
		Sound mSound = soundMaps.get(key);
		// Skips silently when the key was never loaded or when Share.getIsSound reports sound
		// turned off.
		if (mSound != null && Share.getIsSound(mContext)) {
			mSound.play();
		}
	}

	/**
	 * 
	 * : 播放音乐
	 */
	public void playerSoundLooping(String key, int type) {
		// type 1 turns looping on and plays, and 0 pauses. Any other value plays without touching
		// the looping flag, so a track once started with type 1 keeps looping.
		Music mMusic = musicMaps.get(key);
		// The sound setting gates playing only: a pause (type 0) always goes through.
		if (type == 0 || Share.getIsSound(mContext)) {
			if (type == 1) {
				if (mMusic != null) {
					mMusic.setLooping(true);
					mMusic.play();
				}
			} else if (type == 0) {
				if (mMusic != null) {
					mMusic.pause();
				}
			} else {
				if (mMusic != null) {
					mMusic.play();
				}
			}
		}
	}

}
