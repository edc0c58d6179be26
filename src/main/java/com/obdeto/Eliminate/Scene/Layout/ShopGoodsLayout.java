/*
 * Builds one shop item tile. It holds a background, the prop image at (2, 2), a
 * multiplication-sign sprite and the gold icon beside the prop, and a price number after the sign.
 * initNum places the number from the sign sprite, so the sign must exist before the first initNum
 * call.
 */
package com.obdeto.Eliminate.Scene.Layout;

import com.obdeto.Eliminate.entity.NumLayout;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

public class ShopGoodsLayout extends ViewGroupEntity {
	String propRegion, goldRegion;
	int money;
	PackerSprite x;
	NumLayout moneyNum;

	public ShopGoodsLayout(float pX, float pY, String propRegion,
			String goldRegion, int money) {
		super(pX, pY);
		this.propRegion = propRegion;
		this.goldRegion = goldRegion;
		this.money = money;
		initView();
	}

	private void initView() {
		PackerSprite bg = new PackerSprite(0, 0, "shop_goods_bg");
		attachChild(bg);

		PackerSprite prop = new PackerSprite(2, 2, propRegion);
		attachChild(prop);

		x = new PackerSprite(0, 0, "font_goods_num_x");
		x.setPosition(prop.getRightX(), prop.getCentreY() - 20);
		attachChild(x);

		PackerSprite goldTexture = new PackerSprite(0, 0, goldRegion);
		goldTexture.setPosition(prop.getRightX(), prop.getCentreY() + 5);
		attachChild(goldTexture);

		initNum(money);
	}

	public void initNum(int num) {
		detachChild(moneyNum);
		// Starts 5 px left of the sign's right edge so the digits overlap it slightly, then is
		// re-centred vertically on the sign.
		moneyNum = new NumLayout(x.getRightX() - 5, x.getY(), num, false,
				"font_goods_num");
		moneyNum.setCentrePositionY(x.getCentreY());
		attachChild(moneyNum);
	}

}
