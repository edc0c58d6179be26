/*
 * Sets up the game's single Android activity on an 800-by-800 portrait reference screen. After the
 * activity is created, onCreate initializes the MMSDK singleton. onLoadResources then loads a bold
 * font, the logo textures described by "gfx/logo.xml" and the sounds. onLoadComplete opens
 * LogoScene as the first scene. mFont is static, so scenes can reach the font through the class.
 */
package com.obdeto.Eliminate;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;

import com.obdeto.Eliminate.Scene.LogoScene;
import com.obdeto.Eliminate.audio.SoundManager;
import com.obdeto.Eliminate.mm.MMSDK;
import com.obdeto.engine.activity.SingleScreenActivity;
import com.obdeto.engine.resources.texture.TextureResources;

import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class MainActivity extends SingleScreenActivity {

	public static Font mFont;

	private BitmapTextureAtlas mFontTexture;

	@Override
	public void onLoadComplete() {
		// LogoScene is started only here, once onLoadResources has finished loading.
		startScene(new LogoScene());
	}

	@Override
	protected void onInit() {
	}
	@Override
	protected float getDesiredHeight() {
		return PullzeConstant.REFERENCE_HEIGHT;//800
	}
	@Override
	protected float getDesiredWidth() {
		return PullzeConstant.REFERENCE_WIDTH;
	}
	@Override
	protected EngineOptions.ScreenOrientation getScreenOrientation() {
		return EngineOptions.ScreenOrientation.PORTRAIT;
	}

	@Override
	public void onLoadResources() {
		// A 512 by 512 atlas holds the font's glyphs, with bilinear filtering and premultiplied
		// alpha.
		this.mFontTexture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The font is bold, 48 units high, anti-aliased and white; it is stored in the static
		// field even though it is written through this.
		this.mFont = new Font(this.mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 48, true, Color.WHITE);
		// The atlas and the font are each registered with their engine manager so the glyphs can
		// be drawn.
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);
		TextureResources.loadTexturesFromAssets(this, getTextureManager(),"gfx/logo.xml");
		SoundManager.getSound().loadSound(this.mEngine, this);
	}
	
	@Override
	protected int getRatioMode() {
		return RATIO_MODE_KEEP_HEIGHT;
	}
	 
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the whole process after teardown, so static state such as mFont and the sound
		// singleton starts fresh on the next launch.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		MMSDK.getInstance().initSDK(this);
	}
}
