/*
 * Reports the type of the active network connection, or NETWORK_NONE when there is none or it
 * cannot be read.
 */
package com.prinodor.pay.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
	/** 无网络连接 */
	public static final int NETWORK_NONE = -1;

	/**
	 * 获取当前连接的网络类型：ConnectivityManager.TYPE_MOBILE、TYPE_WIFI等，无连接时为NETWORK_NONE。
	 */
	@SuppressWarnings("deprecation")
	public static int getNetWorkType(Context context) {
		try {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			// A network that is present but not connected counts as none.
			if (info != null && info.isConnected()) {
				return info.getType();
			}
		} catch (Exception e) {
			LoggerUtil.d("NetworkUtil", ExceptionUtil.getStackTrace(e));
		}
		return NETWORK_NONE;
	}
}
