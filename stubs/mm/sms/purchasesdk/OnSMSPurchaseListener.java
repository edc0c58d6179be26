package mm.sms.purchasesdk;

import java.util.HashMap;

/**
 * Stand-in for the SMS billing SDK's listener: the SDK reports init and each order through it.
 */
public interface OnSMSPurchaseListener {

	/** Called once {@link SMSPurchase#smsInit} is done. */
	void onInitFinish(int pCode);

	/** Called when an order ends; the map holds the order's details on success, else it is null. */
	void onBillingFinish(int pCode, HashMap pResult);
}
