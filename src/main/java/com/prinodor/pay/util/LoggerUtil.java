/*
 * Routes all SDK logging to Android's debug level under the caller's tag.
 */
package com.prinodor.pay.util;

import android.util.Log;

public class LoggerUtil {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
