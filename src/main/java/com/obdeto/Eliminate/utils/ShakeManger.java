/*
 * Vibrates the device for the given number of milliseconds, but only when the shake setting read
 * through Share is on.
 */
package com.obdeto.Eliminate.utils;

import android.content.Context;
import android.os.Vibrator;

import com.obdeto.Eliminate.tool.Share;

public class ShakeManger {
	public static void shake(Context context, int time) {
		if (Share.getIsShake(context)) {
			Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			vib.vibrate(time);
		}
	}
}
