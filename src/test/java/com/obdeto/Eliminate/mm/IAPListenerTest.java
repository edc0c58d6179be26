/*
 * Checks how IAPListener routes billing results. Codes 1001 and 1214 pass the map's pay code to
 * paySuccess, and any other code passes a prefixed SMSPurchase.getReason text to payFailed.
 */
package com.obdeto.Eliminate.mm;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IAPListenerTest {

	@Test
	public void successCodesPassThePaycodeOthersTheReason() {
		final List<String> calls = new ArrayList<String>();
		IAPListener listener = new IAPListener(null);
		listener.setCallBack(new MMSDK.MMSDKCallBack() {
			@Override
			public void paySuccess(String pPaycode) {
				calls.add("paid " + pPaycode);
			}

			@Override
			public void payFailed(String pReason) {
				calls.add("failed " + pReason);
			}
		});
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", "PAY_CODE_02");
		listener.onBillingFinish(1001, result);
		// The same map is reused, so replacing Paycode makes the 1214 call report PAY_CODE_05.
		result.put("Paycode", "PAY_CODE_05");
		listener.onBillingFinish(1214, result);
		// A success code with a null map must call neither callback, because the expected list has
		// no entry for it.
		listener.onBillingFinish(1001, null);
		listener.onBillingFinish(SMSPurchase.BILLING_UNAVAILABLE, result);

		assertEquals(Arrays.asList("paid PAY_CODE_02", "paid PAY_CODE_05",
				"failed 订购结果：" + SMSPurchase.getReason(SMSPurchase.BILLING_UNAVAILABLE)), calls);
	}
}
