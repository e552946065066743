/*
 * Routes broadcasts that the host app passes on; the only one acted on is a connectivity change
 * that leaves a live connection, which resends the cached pay results in the lost-report folder.
 */
package com.prinodor.pay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.prinodor.pay.config.SystemConfigFactory;
import com.prinodor.pay.util.NetworkUtil;
import com.prinodor.pay.util.ReportLostCacheUtils;

/**
 * 分发宿主应用收到的广播。
 */
public class PayReceiverDispatcher {
	private static PayReceiverDispatcher instance = new PayReceiverDispatcher();

	public static PayReceiverDispatcher getInstance() {
		return instance;
	}

	/**
	 * 网络连接恢复时，重新上报缓存中未上报的支付结果。
	 */
	@SuppressWarnings("deprecation")
	public void dispatch(BroadcastReceiver receiver, Context context, Intent intent) {
		// All three must hold: a non-null intent, the connectivity action, and a connected
		// network; a broadcast while offline leaves the cache as it is.
		if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
				&& NetworkUtil.getNetWorkType(context) != NetworkUtil.NETWORK_NONE) {
			// The folder is resolved under Constant.context's files dir at each call.
			ReportLostCacheUtils.reportPayResultFile(SystemConfigFactory.getInstance()
					.getPathLostReport());
		}
	}
}
