package mm.sms.purchasesdk;

import android.content.Context;

/**
 * Stand-in for the SMS billing SDK, which no registry serves. It sends no SMS and charges
 * nothing: init reports finished, and every order answers unpaid, whatever the pay code.
 */
public class SMSPurchase {

	/** Init finished. */
	public static final int INIT_OK = 100;
	/** The order was not paid: this stand-in has no billing service behind it. */
	public static final int BILLING_UNAVAILABLE = 1101;

	private static final SMSPurchase INSTANCE = new SMSPurchase();

	private SMSPurchase() {
	}

	public static SMSPurchase getInstance() {
		return INSTANCE;
	}

	/** The app's id and key are only kept by the real SDK; nothing here checks them. */
	public void setAppInfo(String pAppId, String pAppKey) {
	}

	public void smsInit(Context pContext, OnSMSPurchaseListener pListener) {
		pListener.onInitFinish(INIT_OK);
	}

	/** Every order fails: there is no result map and no pay code is ever honoured. */
	public void smsOrder(Context pContext, String pPayCode, OnSMSPurchaseListener pListener) {
		pListener.onBillingFinish(BILLING_UNAVAILABLE, null);
	}

	public static String getReason(int pCode) {
		switch (pCode) {
		case INIT_OK:
			return "初始化完成";
		case BILLING_UNAVAILABLE:
			return "计费服务不可用";
		default:
			return "未知错误(" + pCode + ")";
		}
	}
}
