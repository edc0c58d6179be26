/*
 * Shop dialog over a half-transparent black layer, showing the gold count read from Share and two
 * full-screen layouts, buy and charge, that slide sideways to switch pages. setPage is public, so
 * other code can change page; onManagedUpdate compares page with isThisPage1 each frame, so a
 * 0.2-second slide starts once per change. It also polls static isBuy flags on BuyLayout and
 * ChargeLayout and rebuilds the gold number when one is set. onResume and onDestroy set both flags
 * to true and ChargeLayout.buyType to 1.
 */
package com.obdeto.Eliminate.Scene;

import com.obdeto.Eliminate.Scene.Layout.BuyLayout;
import com.obdeto.Eliminate.Scene.Layout.ChargeLayout;
import com.obdeto.Eliminate.audio.SoundManager;
import com.obdeto.Eliminate.entity.NumLayout;
import com.obdeto.Eliminate.entity.ScaleButton;
import com.obdeto.Eliminate.tool.Share;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.widget.ButtonEntity;

import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.primitive.Rectangle;

public class MallScene extends MyDialogScene{
	ScaleButton exit;
	PackerSprite x;
	NumLayout myGold;
	BuyLayout buyLayout;
	ChargeLayout chargeLayout;
	
	/**
	 * Page 1 slides the buy layout to x 0 and page 2 slides the charge layout to x 0; any other
	 * value starts no slide.
	 */
	int page=1;
	
	
	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {
		
		@Override
		public void onClick(ButtonEntity pEntity, float pX, float pY) {
			if (pEntity == exit) {
				SoundManager.getSound().playerSound("button.ogg");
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
		Rectangle bg = new Rectangle(getX(), getY(), getRightX(), getBottomY());
		bg.setColor(0, 0, 0,0.5f);
		attachChild(bg);
		
		PackerSprite bd=new PackerSprite(0, 0, "shop_bd");
		bd.setCentrePosition(getCentreX(), getCentreY());
		attachChild(bd);
		
		PackerSprite fontMyGold=new PackerSprite(0, 0, "main_mygold");
		fontMyGold.setPosition(bd.getX()+50, bd.getY()+140);
		attachChild(fontMyGold);
		
		PackerSprite goldTexture=new PackerSprite(fontMyGold.getRightX(), fontMyGold.getY(), "shop_gold");
		attachChild(goldTexture);
		
		// Overlaps the gold icon by 10 and is centred on it vertically; initMyGold anchors the
		// number to this sprite, so it must exist first.
		x=new PackerSprite(goldTexture.getRightX()-10, goldTexture.getY(), "font_gold_x");
		x.setCentrePositionY(goldTexture.getCentreY());
		attachChild(x);
		initMyGold(Share.getMyGold(getActivity()));
		
		buyLayout=new BuyLayout(0, 0, getRightX(), getBottomY(), this);
		attachChild(buyLayout);
		
		chargeLayout = new ChargeLayout(0, 0, getRightX(), getBottomY(), this);
		// Starts 480 to the left of the scene's x, off screen, while the buy layout shows.
		chargeLayout.setPosition(getX()-480, 0);
		attachChild(chargeLayout);
		
		exit = new ScaleButton(0,getY()+100, "shop_close");
		exit.setRightPositionX(bd.getRightX());
		exit.setOnClickListener(onClickListener);
		attachChild(exit);


	}
	private void initMyGold(int count) {
		// Drops the previous number layout before building the new one, so repeated refreshes do
		// not stack layouts.
		detachChild(myGold);
		myGold = new NumLayout(x.getRightX(), x.getY(),
				count,false, "font_gold");
		myGold.setCentrePositionY(x.getCentreY());
		attachChild(myGold);
		
	}
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		//翻页
		if(getPage()==1&&!isThisPage1){
			// Records which page is shown, so each slide starts only once per page change rather
			// than on every frame.
			isThisPage1=true;
			// Both moves are relative to current x. With scene x 0, switching to page 2 moves buy
			// 0 to -480 and charge -960 to 0; switching back moves buy -960 to 0 and charge 0 to
			// -480.
			MoveModifier buyModifier=new MoveModifier(0.2f, buyLayout.getX()-480, 0, 0, 0);
			buyLayout.registerEntityModifier(buyModifier);
			MoveModifier chargeModifier=new MoveModifier(0.2f, 0, chargeLayout.getX()-480, 0, 0);
			chargeLayout.registerEntityModifier(chargeModifier);
		}else if(getPage()==2&&isThisPage1){
			isThisPage1=false;
			MoveModifier buyModifier=new MoveModifier(0.2f, 0, buyLayout.getX()-480, 0, 0);
			buyLayout.registerEntityModifier(buyModifier);
			MoveModifier chargeModifier=new MoveModifier(0.2f,  chargeLayout.getX()-480,0, 0, 0);
			chargeLayout.registerEntityModifier(chargeModifier);
		}
		if(ChargeLayout.isBuy){
			// The flag is cleared before refreshing, so one set triggers one rebuild; the display
			// is rebuilt only when the stored gold is not negative.
			ChargeLayout.isBuy=false;
			if(Share.getMyGold(getActivity())>=0)
			initMyGold(Share.getMyGold(getActivity()));
		}
		if(BuyLayout.isBuy){
			BuyLayout.isBuy=false;
			if(Share.getMyGold(getActivity())>=0)
			initMyGold(Share.getMyGold(getActivity()));
		}
	}
	
	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}
	
	/**
	 * Starts true to match page 1, so nothing slides on the first frame.
	 */
	boolean isThisPage1=true;
	// 重置购买道具的条件 在onDestroy和onResume方法里为true
	@Override
	public void onDestroy() {
		super.onDestroy();
		BuyLayout.isBuy=true;
		ChargeLayout.isBuy=true;
		ChargeLayout.buyType=1;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Setting the flags makes the next update re-read gold from Share, so purchases made
		// elsewhere appear after returning here.
		BuyLayout.isBuy=true;
		ChargeLayout.isBuy=true;
		ChargeLayout.buyType=1;
		
	}

}
