/*
 * Receives SMS purchase SDK events. It marks the SDK ready when initialization finishes. After a
 * billing attempt it builds a result message and sends the pay code on success, or the SDK's
 * reason text on failure, to the callback set by MMSDK.buy.
 */
package com.obdeto.Eliminate.mm;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class IAPListener implements OnSMSPurchaseListener {
	private final String TAG = "IAPListener";
	private Activity context;
	public IAPListener(Context context) {
		// The caller must pass an Activity, because the context is cast here.
		this.context = (Activity) context;
	}
	private MMSDK.MMSDKCallBack callBack;
	
	public void setCallBack(MMSDK.MMSDKCallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public void onInitFinish(int code) {

		Log.d("tag","Init finish, status code = " + code);
		MMSDK.isSdkInitFinish = true;
	}
	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG,"billing finish, status code = " + code);
		String result = "订购结果：" + "订购成功";
		// 1001、1214 为订购成功
		if (code == 1001 || code == 1214) {
				// A success with a null map reports nothing to the callback, and paySuccess may
				// receive a null or blank pay code.
				if (arg1 != null) {
					String paycode = (String) arg1.get("Paycode");
					if (paycode != null && paycode.trim().length() != 0) {
						result = result + ",Paycode:" + paycode;
					}
					callBack.paySuccess(paycode);
				}
		} else {
			result = "订购结果：" + SMSPurchase.getReason(code);
			 callBack.payFailed(result);
		}
		System.out.println(result);
	}
}
