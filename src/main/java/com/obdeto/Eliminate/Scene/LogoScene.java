/*
 * Shows a splash screen: a white full-screen rectangle with an animated logo sprite and a word
 * sprite below it, while a background thread loads a series of asset XML files with pauses between
 * them. When loading ends, the thread posts back through a Handler made in onCreate, which starts
 * a three-second fade-out on the rectangle and both sprites. When that fade finishes, MenuScene is
 * started and this scene finishes. Every key release is swallowed, so the splash cannot be
 * skipped.
 */
package com.obdeto.Eliminate.Scene;

import android.os.Handler;
import android.view.KeyEvent;

import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.FadeInModifier;
import org.anddev.andengine.entity.modifier.FadeOutModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.util.modifier.IModifier;

public class LogoScene extends SingleScreenScene {
	private PackerSprite wordSprite;
	private PackerSprite logoSprite; // 橘子logo
	private Rectangle mRectangle;
	private Handler mHandler;

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		// Must be created before loadRes starts the thread, which uses it at the end; Handler()
		// binds to the looper of the thread running onCreate.
		mHandler = new Handler();
		initView();
		loadRes();
	}

	private void initView() {
		// Spans from the origin to the scene's right and bottom edges, so it covers the whole
		// screen as an opaque white backdrop.
		mRectangle = new Rectangle(0, 0, getRightX(), getBottomY());
		mRectangle.setColor(1, 1, 1, 1f);
		attachChild(mRectangle);
		// Alpha blending lets the fade-out's falling alpha show through instead of the rectangle
		// staying opaque.
		mRectangle.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		logoSprite = new PackerSprite(0, 0, "orange");
		logoSprite.setCentrePosition(getCentreX(), getCentreY() - 60);
		logoSprite.animate(100);
		attachChild(logoSprite);

		wordSprite = new PackerSprite(0, 0, "orange_word");
		wordSprite.setCentrePositionX(getCentreX());
		// Depends on logoSprite already being placed: the word's top sits 20 below the logo's
		// bottom.
		wordSprite.setTopPositionY(logoSprite.getBottomY() + 20);
		attachChild(wordSprite);
	}

	private void loadRes() {
		// Loading runs off the scene's thread. The sleeps add 5.5 s
		// (500+500+1000+1000+1000+500+500+500 ms) on top of load time so the splash stays visible;
		// an interrupt only prints a trace and loading goes on.
		new Thread(new Runnable() {
			@Override
			public void run() {
				loadResourcesFormAssets("gfx/bird3.xml");
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				loadResourcesFormAssets("gfx/bird4.xml");
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				loadResourcesFormAssets("gfx/bird5.xml");
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				loadResourcesFormAssets("gfx/bird6.xml");
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				loadResourcesFormAssets("gfx/bird7.xml");

				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				loadResourcesFormAssets("gfx/bird1.xml");
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				loadResourcesFormAssets("gfx/bird2.xml");
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				loadResourcesFormAssets("gfx/buy_font.xml");
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// The fade changes scene entities, so it is posted back through the Handler rather
				// than run on the loader thread.
				mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						setFadeOut();
					}
				});
				
			}
		}).start();

	}

	private void setFadeIn() {
		final FadeInModifier mFadeInModifier = new FadeInModifier(1);
		wordSprite.registerEntityModifier(mFadeInModifier);
		logoSprite.registerEntityModifier(mFadeInModifier);
	}

	public void setFadeOut() {
		// One three-second modifier is shared by the rectangle and both sprites. Its finish
		// callback starts MenuScene before finishing this scene.
		final FadeOutModifier mFadeOutModifier = new FadeOutModifier(3,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						startScene(new MenuScene());
						finish();
					}
				});
		mRectangle.registerEntityModifier(mFadeOutModifier);
		wordSprite.registerEntityModifier(mFadeOutModifier);
		logoSprite.registerEntityModifier(mFadeOutModifier);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Returns true for every key, including back, so no release reaches the default handling.
		return true;
	}
}
