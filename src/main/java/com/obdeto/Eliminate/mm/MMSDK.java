/*
 * A lazily created singleton wrapping the SMS purchase SDK. initSDK registers the app info and an
 * IAPListener, the listener sets the static isSdkInitFinish flag when the SDK reports init done,
 * and buy places an order only after that flag is set. Each buy replaces the listener's callback,
 * so results go to the most recent caller.
 */
package com.obdeto.Eliminate.mm;

import android.util.Log;
import android.widget.Toast;

import com.obdeto.engine.activity.SingleScreenActivity;

import mm.sms.purchasesdk.SMSPurchase;

public class MMSDK {
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	
	private SingleScreenActivity activity;
	public static SMSPurchase purchase;
	public static boolean isSdkInitFinish = false;
	private IAPListener mIAPListener;

	private static MMSDK instance;

	public static MMSDK getInstance() {
		// Not synchronized, so creation relies on being called from one thread.
		if (instance == null) {
			instance = new MMSDK();
		}
		return instance;
	}

	private MMSDK() {
		
	}

	public void initSDK(SingleScreenActivity activity) {
		this.activity = activity;
		Log.d("MMSDK", "activity: "+this.activity);
		mIAPListener = new IAPListener(activity);
		Log.d("MMSDK", "mIAPListener: "+mIAPListener);
		purchase = SMSPurchase.getInstance();
		Log.d("MMSDK", "purchase: "+purchase);
		// Each step catches its own exception, so a failed setAppInfo still lets smsInit run.
		try {
			
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			purchase.smsInit(this.activity, this.mIAPListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void buy(final String payCode,final MMSDKCallBack callBack) {
		// Shows a toast and returns while init is unfinished; a null callback makes buy do
		// nothing.
		if (!isSdkInitFinish) {
			Toast.makeText(activity, "SDK初始化尚未完成，请稍后再试", Toast.LENGTH_SHORT).show();
			return;
		}
			if (callBack!=null){
				mIAPListener.setCallBack(callBack);	
				purchase.smsOrder(activity, payCode, mIAPListener);
			} 
		}

	public void onDestroy() {
		// Resets only the ready flag; the purchase instance and the listener stay in place.
		isSdkInitFinish = false;
	}
	public interface MMSDKCallBack {
		void paySuccess(String paycode);
		void payFailed(String reason);
	}
}
