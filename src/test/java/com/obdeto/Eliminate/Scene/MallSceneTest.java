/*
 * Opens the shop from the menu with a chosen gold balance, then drives the buy page's pick
 * counters and purchase, and the charge page's failed order, payment callback and page switch.
 * Gold is checked both in Share and on screen through digits(), which reads the number drawn in
 * digit tiles. press() taps buttons by field name.
 */
package com.obdeto.Eliminate.Scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obdeto.Eliminate.AppDriver;
import com.obdeto.Eliminate.Scene.Layout.BuyLayout;
import com.obdeto.Eliminate.Scene.Layout.ChargeLayout;
import com.obdeto.Eliminate.mm.IAPListener;
import com.obdeto.Eliminate.mm.MMSDK;
import com.obdeto.Eliminate.tool.Share;
import com.obdeto.engine.entity.sprite.PackerSprite;

import java.util.HashMap;

import org.anddev.andengine.entity.IEntity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MallSceneTest extends AppDriver {

	@Test
	public void buyPageTradesGoldForProps() throws Exception {
		MallScene mall = openShop(3600);
		BuyLayout buy = field(mall, "buyLayout");
		assertEquals("3600", digits(field(mall, "myGold")));

		// − at 0 stays 0; + + + − leaves 2 bombs; one each of fire, cross and light.
		press(buy, "bombRed", "bombAdd", "bombAdd", "bombAdd", "bombRed", "fireAdd", "crossAdd", "lightAdd");
		// Two bombs at 400 each show a price of 800.
		assertEquals("2", digits(field(field(buy, "bombLayout"), "moneyNum")));
		assertEquals("800", digits(field(field(buy, "bombGold"), "goldNum")));
		assertEquals("1", digits(field(field(buy, "crossLayout"), "moneyNum")));
		// One cross shows 800.
		assertEquals("800", digits(field(field(buy, "crossGold"), "goldNum")));

		// 2×400 + 600 + 800 + 1000 = 3200.
		press(buy, "buyButton");
		// 3600 − 3200 leaves 400.
		assertEquals(400, Share.getMyGold(activity));
		assertEquals(2, Share.getPropBomb(activity));
		assertEquals(1, Share.getPropFire(activity));
		assertEquals(1, Share.getPropCross(activity));
		assertEquals(1, Share.getPropLight(activity));
		frames(0.1f);
		assertEquals("400", digits(field(mall, "myGold")));
		// A successful purchase resets the picks to 0.
		assertEquals("0", digits(field(field(buy, "bombLayout"), "moneyNum")));

		// 600 is more than the 400 left: nothing changes but the picks.
		press(buy, "fireAdd", "buyButton");
		assertEquals("您的金币值不足", ShadowToast.getTextOfLatestToast());
		assertEquals(400, Share.getMyGold(activity));
		assertEquals(1, Share.getPropFire(activity));
		// A refused purchase still clears the fire pick.
		assertEquals("0", digits(field(field(buy, "fireLayout"), "moneyNum")));

		press(buy, "buyButton");
		// With nothing picked, a different toast appears and the gold stays.
		assertEquals("您还未挑选商品！", ShadowToast.getTextOfLatestToast());
		assertEquals(400, Share.getMyGold(activity));

		// Exactly enough is enough.
		press(buy, "bombAdd", "buyButton");
		// One bomb at 400 with 400 gold leaves exactly 0.
		assertEquals(0, Share.getMyGold(activity));
		assertEquals(3, Share.getPropBomb(activity));
	}

	@Test
	public void chargePageOrdersFailAndItsButtonsNavigate() throws Exception {
		MallScene mall = openShop(500);
		BuyLayout buy = field(mall, "buyLayout");
		ChargeLayout charge = field(mall, "chargeLayout");

		press(buy, "chargeButton");
		frames(0.5f);
		// After 0.5 s the buy page has slid to −480 and the charge page to 0, each within 0.5 px.
		assertEquals(-480, buy.getX(), 0.5f);
		assertEquals(0, charge.getX(), 0.5f);

		press(charge, "yuan3");
		// The selected pack shows tile 1 and the others show 0.
		assertEquals(1, ((PackerSprite) field(charge, "yuan3")).getCurrentTileIndex());
		assertEquals(0, ((PackerSprite) field(charge, "yuan1")).getCurrentTileIndex());
		press(charge, "buy");
		assertEquals("购买失败！", ShadowToast.getTextOfLatestToast());
		frames(0.1f);
		assertEquals(500, Share.getMyGold(activity));
		assertEquals("500", digits(field(mall, "myGold")));

		// Paid only by the test's own call: the pack's gold is added and shown.
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", "PAY_CODE_03");
		((IAPListener) field(MMSDK.getInstance(), "mIAPListener")).onBillingFinish(1001, result);
		frames(0.1f);
		assertEquals(3500, Share.getMyGold(activity));
		assertEquals("3500", digits(field(mall, "myGold")));

		press(charge, "back");
		frames(0.5f);
		assertEquals(0, buy.getX(), 0.5f);
		assertEquals(-480, charge.getX(), 0.5f);

		// Exit from the shop leaves the menu as the only scene.
		press(mall, "exit");
		assertTrue(top() instanceof MenuScene);
		assertEquals(1, scenes().size());
	}

	private MallScene openShop(int pGold) throws Exception {
		startToMenu();
		Share.setMyGold(activity, pGold);
		press(top(), "mallButton");
		assertTrue(top() instanceof MallScene);
		return (MallScene) top();
	}

	/** Taps the owner's buttons with those field names, in turn. */
	private void press(Object pOwner, String... pNames) throws Exception {
		for (String name : pNames) {
			tap((IEntity) field(pOwner, name));
		}
	}
}
