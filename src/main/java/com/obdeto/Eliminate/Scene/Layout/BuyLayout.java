/*
 * Shop panel for buying four props, with unit prices of 400, 600, 800 and 1000 gold. Each row has
 * a minus button, a goods layout showing the chosen count, a plus button and a gold layout showing
 * count times price; one shared click listener updates the counts and both displays. The buy
 * button totals the cart, spends the stored gold through Share, adds the counts to the stored
 * props and resets the rows; the charge button switches the scene to page 2.
 */
package com.obdeto.Eliminate.Scene.Layout;

import android.widget.Toast;

import com.obdeto.Eliminate.Scene.MallScene;
import com.obdeto.Eliminate.audio.SoundManager;
import com.obdeto.Eliminate.tool.Share;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.entity.view.widget.ButtonEntity;

public class BuyLayout extends ViewGroupEntity {
	/**
	 * Static, so shared by all panels: gold holds the last cart total or 0, and isBuy becomes true
	 * after a paid purchase and false again only through the charge button.
	 */
	public static int gold = 0;
	public static boolean isBuy = false;
	/**
	 * Chosen quantity per prop; the minus buttons never take these below 0.
	 */
	int bombCount = 0;
	int fireCount = 0;
	int crossCount = 0;
	int lightCount = 0;
	ButtonEntity chargeButton;
	ButtonEntity buyButton;
	ButtonEntity bombRed;
	ShopGoodsLayout bombLayout;
	ShopGoldLayout bombGold;
	ButtonEntity bombAdd;
	ButtonEntity fireRed;
	ShopGoodsLayout fireLayout;
	ShopGoldLayout fireGold;
	ButtonEntity fireAdd;
	ButtonEntity crossRed;
	ShopGoodsLayout crossLayout;
	ShopGoldLayout crossGold;
	ButtonEntity crossAdd;
	ButtonEntity lightRed;
	ShopGoodsLayout lightLayout;
	ShopGoldLayout lightGold;
	ButtonEntity lightAdd;
	MallScene scene;

	public BuyLayout(float pX, float pY, float pWidth, float pHeight, MallScene scene) {
		super(pX, pY, pWidth, pHeight);
		this.scene = scene;
		// onClickListener is declared lower down, but field initializers run before the
		// constructor body, so it is already set when initView hands it to the buttons.
		initView();
	}

	private void initView() {
		chargeButton = new ButtonEntity(0, 0, "shop_charge");
		// Everything is placed relative to this button, offset -180 and +200 from the centre; buy
		// sits 200 to its right on the same Y.
		chargeButton.setPosition(getCentreX() - 180, getCentreY() + 200);
		chargeButton.setOnClickListener(onClickListener);
		attachChild(chargeButton);
		
		buyButton = new ButtonEntity(0, 0, "shop_buy");
		buyButton.setPosition(getCentreX() + 20, chargeButton.getY());
		buyButton.setOnClickListener(onClickListener);
		attachChild(buyButton);

		bombRed = new ButtonEntity(0, 0, "shop_coin");
		// Rows start at Y 220; each later row starts 20 below the bottom of the previous minus
		// button, the plus button sits 135 right of the goods layout, and the gold layout 5 right
		// of the plus button and 10 lower.
		bombRed.setPosition(chargeButton.getX() - 20, 220);
		bombRed.setOnClickListener(onClickListener);
		attachChild(bombRed);

		bombLayout = new ShopGoodsLayout(0, 0, "menu_sm_bomb", "gold400", 0);
		bombLayout.setPosition(bombRed.getRightX(), bombRed.getY());
		attachChild(bombLayout);

		bombAdd = new ButtonEntity(0, 0, "shop_add");
		bombAdd.setPosition(bombLayout.getX() + 135, bombLayout.getY());
		bombAdd.setOnClickListener(onClickListener);
		attachChild(bombAdd);

		bombGold = new ShopGoldLayout(0, 0, scene, 0);
		bombGold.setPosition(bombAdd.getRightX() + 5, bombAdd.getY() + 10);
		attachChild(bombGold);

		fireRed = new ButtonEntity(0, 0, "shop_coin");
		fireRed.setPosition(bombRed.getX(), bombRed.getBottomY() + 20);
		fireRed.setOnClickListener(onClickListener);
		attachChild(fireRed);

		fireLayout = new ShopGoodsLayout(0, 0, "menu_sm_fire", "gold600", 0);
		fireLayout.setPosition(fireRed.getRightX(), fireRed.getY());
		attachChild(fireLayout);

		fireAdd = new ButtonEntity(0, 0, "shop_add");
		fireAdd.setPosition(fireLayout.getX() + 135, fireLayout.getY());
		fireAdd.setOnClickListener(onClickListener);
		attachChild(fireAdd);

		fireGold = new ShopGoldLayout(0, 0, scene, 0);
		fireGold.setPosition(fireAdd.getRightX() + 5, fireAdd.getY() + 10);
		attachChild(fireGold);

		crossRed = new ButtonEntity(0, 0, "shop_coin");
		crossRed.setPosition(fireRed.getX(), fireRed.getBottomY() + 20);
		crossRed.setOnClickListener(onClickListener);
		attachChild(crossRed);

		crossLayout = new ShopGoodsLayout(0, 0, "menu_sm_src", "gold800", 0);
		crossLayout.setPosition(crossRed.getRightX(), crossRed.getY());
		attachChild(crossLayout);

		crossAdd = new ButtonEntity(0, 0, "shop_add");
		crossAdd.setPosition(crossLayout.getX() + 135, crossLayout.getY());
		crossAdd.setOnClickListener(onClickListener);
		attachChild(crossAdd);

		crossGold = new ShopGoldLayout(0, 0, scene, 0);
		crossGold.setPosition(crossAdd.getRightX() + 5, crossAdd.getY() + 10);
		attachChild(crossGold);

		lightRed = new ButtonEntity(0, 0, "shop_coin");
		lightRed.setPosition(crossRed.getX(), crossRed.getBottomY() + 20);
		lightRed.setOnClickListener(onClickListener);
		attachChild(lightRed);

		lightLayout = new ShopGoodsLayout(0, 0, "menu_sm_sd", "gold1000", 0);
		lightLayout.setPosition(lightRed.getRightX(), lightRed.getY());
		attachChild(lightLayout);

		lightAdd = new ButtonEntity(0, 0, "shop_add");
		lightAdd.setPosition(lightLayout.getX() + 135, lightLayout.getY());
		lightAdd.setOnClickListener(onClickListener);
		attachChild(lightAdd);

		lightGold = new ShopGoldLayout(0, 0, scene, 0);
		lightGold.setPosition(lightAdd.getRightX() + 5, lightAdd.getY() + 10);
		attachChild(lightGold);

	}

	
	/**
	 * 重置
	 */
	private void reSet() {
		// Clears the cart after a buy attempt: total and counts go back to 0 and all eight
		// displays are refreshed to 0; isBuy is left as it was.
		gold = 0;
		bombCount = 0;
		bombGold.initNum(bombCount * 400);
		bombLayout.initNum(bombCount);
		fireCount = 0;
		fireGold.initNum(fireCount * 600);
		fireLayout.initNum(fireCount);
		crossCount = 0;
		crossGold.initNum(crossCount * 800);
		crossLayout.initNum(crossCount);
		lightCount = 0;
		lightGold.initNum(lightCount * 1000);
		lightLayout.initNum(lightCount);
		
	}

	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {
		@Override
		public void onClick(ButtonEntity buttonEntity, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// Charge clears the cart total and the bought flag but not the counts, then shows page
			// 2.
			if (buttonEntity == chargeButton) {
				gold = 0;
				isBuy = false;
				scene.setPage(2);
				SoundManager.getSound().playerSound("button.ogg");
			}else if (buttonEntity == bombRed) {
				// Minus on an empty row changes nothing but still plays the sound.
				if (bombCount>0) {
					bombCount--;
					bombGold.initNum(bombCount*400);
					bombLayout.initNum(bombCount);
				}
				SoundManager.getSound().playerSound("button_bo.ogg");
			}else if (buttonEntity == bombAdd) {
				bombCount++;
				bombGold.initNum(bombCount*400);
				bombLayout.initNum(bombCount);
				SoundManager.getSound().playerSound("button_bo.ogg");
			}else if (buttonEntity == fireRed) {
				if (fireCount>0) {
					fireCount--;
					fireGold.initNum(fireCount*600);
					fireLayout.initNum(fireCount);
				}
				SoundManager.getSound().playerSound("button_bo.ogg");
			}else if (buttonEntity == fireAdd) {
				fireCount++;
				fireGold.initNum(fireCount*600);
				fireLayout.initNum(fireCount);
				SoundManager.getSound().playerSound("button_bo.ogg");
			}else if (buttonEntity == crossRed) {
				if (crossCount>0) {
					crossCount--;
					crossGold.initNum(crossCount*800);
					crossLayout.initNum(crossCount);
				}
				SoundManager.getSound().playerSound("button_bo.ogg");
			}else if (buttonEntity == crossAdd) {
				crossCount++;
				crossGold.initNum(crossCount*800);
				crossLayout.initNum(crossCount);
				SoundManager.getSound().playerSound("button_bo.ogg");
			}else if (buttonEntity == lightRed) {
				if (lightCount>0) {
					lightCount--;
					lightGold.initNum(lightCount*1000);
					lightLayout.initNum(lightCount);
				}
				SoundManager.getSound().playerSound("button_bo.ogg");
			}else if (buttonEntity == lightAdd) {
				lightCount++;
				lightGold.initNum(lightCount*1000);
				lightLayout.initNum(lightCount);
				SoundManager.getSound().playerSound("button_bo.ogg");
			}else if (buttonEntity == buyButton) {
				// Example: 2 bombs and 1 cross give 2*400 + 1*800 = 1600.
				gold = bombCount*400+fireCount*600+crossCount*800+lightCount*1000;
				if (gold!=0) {
					SoundManager.getSound().playerSound("button_click.ogg");
					// The balance is read again for the setter, so with 2000 gold and a 1600 cart
					// the stored gold becomes 400 and each prop store grows by its count.
					if (Share.getMyGold(scene.getActivity())-gold>=0) {
						isBuy = true;
						Share.setMyGold(scene.getActivity(), Share.getMyGold(scene.getActivity()) - gold);
						SoundManager.getSound().playerSound("button_click.ogg");
						Share.setPropBomb(scene.getActivity(), Share.getPropBomb(scene.getActivity())+bombCount);
						Share.setPropFire(scene.getActivity(), Share.getPropFire(scene.getActivity())+fireCount);
						Share.setPropCross(scene.getActivity(), Share.getPropCross(scene.getActivity())+crossCount);
						Share.setPropLight(scene.getActivity(), Share.getPropLight(scene.getActivity())+lightCount);
						reSet();
					}else {
						// A refused buy still clears the cart, so the player has to choose again;
						// duration 0 is Toast.LENGTH_SHORT.
						reSet();
						Toast.makeText(scene.getActivity(), "您的金币值不足", 0).show();
					}
				}else {
					Toast.makeText(scene.getActivity(), "您还未挑选商品！", 0).show();
				}
			}
		}
	};
}
