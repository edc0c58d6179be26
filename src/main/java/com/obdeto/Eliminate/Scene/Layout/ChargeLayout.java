/*
 * Builds a shop page of selectable price buttons plus back and buy buttons, and turns a purchase
 * made through MMSDK into added gold. A click on a selectable button stores its number in the
 * static buyType and shows that button with tile 1 and the others with tile 0. The buy button
 * passes buyType to Buy, which maps it to a pay code string and hands mmsdkBack to MMSDK. On
 * success the callback adds gold through Share according to the same code and sets the static
 * isBuy. Back resets both statics and asks the scene for page 1; being static, both values are
 * shared by every instance.
 */
package com.obdeto.Eliminate.Scene.Layout;

import android.widget.Toast;

import com.obdeto.Eliminate.Scene.MallScene;
import com.obdeto.Eliminate.audio.SoundManager;
import com.obdeto.Eliminate.mm.MMSDK;
import com.obdeto.Eliminate.tool.Share;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.entity.view.widget.ButtonEntity;

public class ChargeLayout extends ViewGroupEntity {
	/**
	 * The selectable buttons, read by the click listener through reference comparison, and the
	 * back button.
	 */
	ButtonEntity yuan1, yuan2, yuan3, yuan4, yuan5, yuan6, yuan7, yuan8, yuan9,back;
	ButtonEntity buy;
	MallScene scene;
	PackerSprite ps_yuan1, ps_yuan2, ps_yuan3, ps_yuan4, ps_yuan5, ps_yuan6,
			ps_yuan7, ps_yuan8;
	/**
	 * Becomes true in paySuccess and false when back is pressed; no other code shown changes it.
	 */
	public static boolean isBuy = false;
	/**
	 * The default of 1 means pressing buy with nothing selected requests PAY_CODE_01.
	 */
	public static int buyType = 1; /* 1, 2, 3, 4, 5, 6, 7, 8, 9 */
	/**
	 * One listener serves every button, so each branch tests pView by identity against a field; a
	 * button added later needs its own branch here.
	 */
	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {

		@Override
		public void onClick(ButtonEntity pView, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// Resets the selection and the purchase flag before leaving, so the next visit starts
			// from buyType 1 with isBuy false.
			if (pView == back) {
				buyType = 1;
				isBuy = false;
				scene.setPage(1);
				SoundManager.getSound().playerSound("button.ogg");
			} else if (pView == yuan1) {
				buyType = 1;
				// Setting every button's tile keeps exactly one shown as selected, tile 1, while
				// the rest show tile 0; each branch below repeats this for its own button.
				yuan1.setCurrentTileIndex(1);
				yuan2.setCurrentTileIndex(0);
				yuan3.setCurrentTileIndex(0);
				yuan4.setCurrentTileIndex(0);
				yuan5.setCurrentTileIndex(0);
				yuan6.setCurrentTileIndex(0);
				yuan7.setCurrentTileIndex(0);
				yuan8.setCurrentTileIndex(0);
				yuan9.setCurrentTileIndex(0);
				SoundManager.getSound().playerSound("button_bo.ogg");
			} else if (pView == yuan2) {
				buyType = 2;
				yuan1.setCurrentTileIndex(0);
				yuan2.setCurrentTileIndex(1);
				yuan3.setCurrentTileIndex(0);
				yuan4.setCurrentTileIndex(0);
				yuan5.setCurrentTileIndex(0);
				yuan6.setCurrentTileIndex(0);
				yuan7.setCurrentTileIndex(0);
				yuan8.setCurrentTileIndex(0);
				yuan9.setCurrentTileIndex(0);
				SoundManager.getSound().playerSound("button_bo.ogg");
			} else if (pView == yuan3) {
				buyType = 3;
				yuan1.setCurrentTileIndex(0);
				yuan2.setCurrentTileIndex(0);
				yuan3.setCurrentTileIndex(1);
				yuan4.setCurrentTileIndex(0);
				yuan5.setCurrentTileIndex(0);
				yuan6.setCurrentTileIndex(0);
				yuan7.setCurrentTileIndex(0);
				yuan8.setCurrentTileIndex(0);
				yuan9.setCurrentTileIndex(0);
				SoundManager.getSound().playerSound("button_bo.ogg");
			} else if (pView == yuan4) {
				buyType = 4;
				yuan1.setCurrentTileIndex(0);
				yuan2.setCurrentTileIndex(0);
				yuan3.setCurrentTileIndex(0);
				yuan4.setCurrentTileIndex(1);
				yuan5.setCurrentTileIndex(0);
				yuan6.setCurrentTileIndex(0);
				yuan7.setCurrentTileIndex(0);
				yuan8.setCurrentTileIndex(0);
				yuan9.setCurrentTileIndex(0);
				SoundManager.getSound().playerSound("button_bo.ogg");
			} else if (pView == yuan5) {
				buyType = 5;
				yuan1.setCurrentTileIndex(0);
				yuan2.setCurrentTileIndex(0);
				yuan3.setCurrentTileIndex(0);
				yuan4.setCurrentTileIndex(0);
				yuan5.setCurrentTileIndex(1);
				yuan6.setCurrentTileIndex(0);
				yuan7.setCurrentTileIndex(0);
				yuan8.setCurrentTileIndex(0);
				yuan9.setCurrentTileIndex(0);
				SoundManager.getSound().playerSound("button_bo.ogg");
			} else if (pView == yuan6) {
				buyType = 6;
				yuan1.setCurrentTileIndex(0);
				yuan2.setCurrentTileIndex(0);
				yuan3.setCurrentTileIndex(0);
				yuan4.setCurrentTileIndex(0);
				yuan5.setCurrentTileIndex(0);
				yuan6.setCurrentTileIndex(1);
				yuan7.setCurrentTileIndex(0);
				yuan8.setCurrentTileIndex(0);
				yuan9.setCurrentTileIndex(0);
				SoundManager.getSound().playerSound("button_bo.ogg");
			} else if (pView == yuan7) {
				buyType = 7;
				yuan1.setCurrentTileIndex(0);
				yuan2.setCurrentTileIndex(0);
				yuan3.setCurrentTileIndex(0);
				yuan4.setCurrentTileIndex(0);
				yuan5.setCurrentTileIndex(0);
				yuan6.setCurrentTileIndex(0);
				yuan7.setCurrentTileIndex(1);
				yuan8.setCurrentTileIndex(0);
				yuan9.setCurrentTileIndex(0);
				SoundManager.getSound().playerSound("button_bo.ogg");
			} else if (pView == yuan8) {
				buyType = 8;
				yuan1.setCurrentTileIndex(0);
				yuan2.setCurrentTileIndex(0);
				yuan3.setCurrentTileIndex(0);
				yuan4.setCurrentTileIndex(0);
				yuan5.setCurrentTileIndex(0);
				yuan6.setCurrentTileIndex(0);
				yuan7.setCurrentTileIndex(0);
				yuan8.setCurrentTileIndex(1);
				yuan9.setCurrentTileIndex(0);
				SoundManager.getSound().playerSound("button_bo.ogg");
			} else if (pView == yuan9) {
				buyType = 9;
				yuan1.setCurrentTileIndex(0);
				yuan2.setCurrentTileIndex(0);
				yuan3.setCurrentTileIndex(0);
				yuan4.setCurrentTileIndex(0);
				yuan5.setCurrentTileIndex(0);
				yuan6.setCurrentTileIndex(0);
				yuan7.setCurrentTileIndex(0);
				yuan8.setCurrentTileIndex(0);
				yuan9.setCurrentTileIndex(1);
				SoundManager.getSound().playerSound("button_bo.ogg");
			} else if (pView == buy) {
				SoundManager.getSound().playerSound("button_click.ogg");

				// Buy reads the static buyType, so the purchase is whatever button was last
				// selected, even one chosen on an earlier visit.
				Buy(buyType);
			}
		}
	};
	/**
	 * Receives the result of the MMSDK request started in Buy; the code it gets back decides how
	 * much gold is added.
	 */
	private MMSDK.MMSDKCallBack mmsdkBack = new MMSDK.MMSDKCallBack() {

		@Override
		public void paySuccess(String code) {
			// Gold per code is 1000 to 6000 in steps of 1000 for codes 01 to 06, then 8000 and
			// 10000; for example, PAY_CODE_07 on a stored balance of 500 leaves 8500.
			if(code.equals("PAY_CODE_01")){
				// Reads the balance stored for the activity, adds the amount and writes it back,
				// so the new gold builds on whatever was saved before.
				Share.setMyGold(scene.getActivity(), Share.getMyGold(scene.getActivity()) + 1000);
			}else if(code.equals("PAY_CODE_02")){
				Share.setMyGold(scene.getActivity(), Share.getMyGold(scene.getActivity()) + 2000);
			}else if(code.equals("PAY_CODE_03")){
				Share.setMyGold(scene.getActivity(), Share.getMyGold(scene.getActivity()) + 3000);
			}else if(code.equals("PAY_CODE_04")){
				Share.setMyGold(scene.getActivity(), Share.getMyGold(scene.getActivity()) + 4000);
			}else if(code.equals("PAY_CODE_05")){
				Share.setMyGold(scene.getActivity(), Share.getMyGold(scene.getActivity()) + 5000);
			}else if(code.equals("PAY_CODE_06")){
				Share.setMyGold(scene.getActivity(), Share.getMyGold(scene.getActivity()) + 6000);
			}else if(code.equals("PAY_CODE_07")){
				Share.setMyGold(scene.getActivity(), Share.getMyGold(scene.getActivity()) + 8000);
			}else if(code.equals("PAY_CODE_08")){
				Share.setMyGold(scene.getActivity(), Share.getMyGold(scene.getActivity()) + 10000);
			}
			// Runs after the chain whatever the code was, so a code matching no branch still sets
			// isBuy without adding gold.
			isBuy = true;
		}

		@Override
		public void payFailed(String msg) {
			// The duration 0 is Toast.LENGTH_SHORT; on failure neither the gold nor isBuy changes.
			Toast.makeText(scene.getActivity(), "购买失败！", 0).show();
		}

	};

	public ChargeLayout(float pX, float pY, float pWidth, float pHeight,
			MallScene scene) {
		super(pX, pY, pWidth, pHeight);
		// The scene has to be stored because back and both callbacks dereference it to change page
		// or reach the activity.
		this.scene = scene;
		initView();
	}

	private void initView() {
		// The buttons form two columns 5 px apart, with rows 15 px apart, starting 20 px in from
		// the left and 200 above the layout's centre; every later button is placed relative to an
		// earlier one, so this order matters.
		yuan1 = new ButtonEntity(getX() + 20, getCentreY() - 200, "buy_button");
		attachChild(yuan1);
		yuan1.setOnClickListener(onClickListener);

		// Each label sprite is centred on its button after the button is placed, so it follows the
		// button's final position and size.
		ps_yuan1 = new PackerSprite(0, 0, "buy_font_pay1");
		ps_yuan1.setCentrePosition(yuan1.getCentreX(), yuan1.getCentreY());
		attachChild(ps_yuan1);

		yuan2 = new ButtonEntity(yuan1.getRightX() + 5, yuan1.getY(),
				"buy_button");
		attachChild(yuan2);
		yuan2.setOnClickListener(onClickListener);

		ps_yuan2 = new PackerSprite(0, 0, "buy_font_pay2");
		ps_yuan2.setCentrePosition(yuan2.getCentreX(), yuan2.getCentreY());
		attachChild(ps_yuan2);

		yuan3 = new ButtonEntity(yuan1.getX(), yuan1.getBottomY() + 15,
				"buy_button");
		attachChild(yuan3);
		yuan3.setOnClickListener(onClickListener);

		ps_yuan3 = new PackerSprite(0, 0, "buy_font_pay3");
		ps_yuan3.setCentrePosition(yuan3.getCentreX(), yuan3.getCentreY());
		attachChild(ps_yuan3);

		yuan4 = new ButtonEntity(yuan3.getRightX() + 5, yuan3.getY(),
				"buy_button");
		attachChild(yuan4);
		yuan4.setOnClickListener(onClickListener);

		ps_yuan4 = new PackerSprite(0, 0, "buy_font_pay4");
		ps_yuan4.setCentrePosition(yuan4.getCentreX(), yuan4.getCentreY());
		attachChild(ps_yuan4);

		yuan5 = new ButtonEntity(yuan3.getX(), yuan3.getBottomY() + 15,
				"buy_button");
		attachChild(yuan5);
		yuan5.setOnClickListener(onClickListener);

		ps_yuan5 = new PackerSprite(0, 0, "buy_font_pay5");
		ps_yuan5.setCentrePosition(yuan5.getCentreX(), yuan5.getCentreY());
		attachChild(ps_yuan5);

		yuan6 = new ButtonEntity(yuan5.getRightX() + 5, yuan5.getY(),
				"buy_button");
		attachChild(yuan6);
		yuan6.setOnClickListener(onClickListener);

		ps_yuan6 = new PackerSprite(0, 0, "buy_font_pay6");
		ps_yuan6.setCentrePosition(yuan6.getCentreX(), yuan6.getCentreY());
		attachChild(ps_yuan6);

		yuan7 = new ButtonEntity(yuan5.getX(), yuan5.getBottomY() + 15,
				"buy_button");
		attachChild(yuan7);
		yuan7.setOnClickListener(onClickListener);

		ps_yuan7 = new PackerSprite(0, 0, "buy_font_pay8");
		ps_yuan7.setCentrePosition(yuan7.getCentreX(), yuan7.getCentreY());
		attachChild(ps_yuan7);

		yuan8 = new ButtonEntity(yuan7.getRightX() + 5, yuan7.getY(),
				"buy_button");
		attachChild(yuan8);
		yuan8.setOnClickListener(onClickListener);

		ps_yuan8 = new PackerSprite(0, 0, "buy_font_pay10");
		ps_yuan8.setCentrePosition(yuan8.getCentreX(), yuan8.getCentreY());
		attachChild(ps_yuan8);

		// Placed under yuan7, starting a fifth row in the left column.
		yuan9 = new ButtonEntity(yuan7.getX(), yuan7.getBottomY() + 15,
				"buy_button");

		// Back's right edge ends 20 px left of the layout's centre, 180 px above its bottom.
		back = new ButtonEntity(0, getBottomY() - 180, "shop_back");
		back.setRightPositionX(getCentreX() - 20);
		back.setOnClickListener(onClickListener);
		attachChild(back);

		buy = new ButtonEntity(0, 0, "shop_buy");
		// Buy sits 40 px right of back on the same row, so back must be positioned first.
		buy.setPosition(back.getRightX() + 40, back.getY());
		buy.setOnClickListener(onClickListener);
		attachChild(buy);
	}

	private void which() {
	}

	/**
	 * 购买
	 */
	private void Buy(int type) {
		// Types 1 to 8 map to PAY_CODE_01 to PAY_CODE_08; any other value sends no request and
		// triggers no callback.
		if (type == 1) {
			MMSDK.getInstance().buy("PAY_CODE_01", mmsdkBack);
		}else if(type == 2){
			MMSDK.getInstance().buy("PAY_CODE_02", mmsdkBack);
		}else if(type == 3){
			MMSDK.getInstance().buy("PAY_CODE_03", mmsdkBack);
		}else if(type == 4){
			MMSDK.getInstance().buy("PAY_CODE_04", mmsdkBack);
		}else if(type == 5){
			MMSDK.getInstance().buy("PAY_CODE_05", mmsdkBack);
		}else if(type == 6){
			MMSDK.getInstance().buy("PAY_CODE_06", mmsdkBack);
		}else if(type == 7){
			MMSDK.getInstance().buy("PAY_CODE_07", mmsdkBack);
		}else if(type == 8){
			MMSDK.getInstance().buy("PAY_CODE_08", mmsdkBack);
		}
	}

}
