/*
 * Sends the host's list of installed apps, with the caller's device details, as an encrypted POST
 * to appinfo/report. The request starts from HttpLogic.newRequest and the caller's arguments then
 * overwrite the same-named fields, so the caller decides what is sent for imei, mac, model,
 * appVersion and networkType.
 */
package com.prinodor.pay.http.logic;

import android.content.Context;

import com.google.gson.Gson;
import com.prinodor.pay.config.SystemConfigFactory;
import com.prinodor.pay.http.AsyncHttpClient;
import com.prinodor.pay.http.protocol.AppInfo;
import com.prinodor.pay.util.LoggerUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * 上报app信息.
 */
public class ReportAppInfoLogic {

	static final String TAG = ReportAppInfoLogic.class.getSimpleName();

	/**
	 * The caller's values replace the device's own under the same names. A null appInfos sends the
	 * report without a list. The reply reaches YayaPaySdk.onReportAppInfoRespAsync.
	 */
	public static void reportAppInfoEncryptReq(Context context, String cpMerchantID,
			ArrayList<AppInfo> appInfos, String imei, String mac, String osVersion,
			String model, String channel, String appVersion, String packageName,
			String networkType, String extra1, String extra2, String extra3) {
		Map<String, Object> req = HttpLogic.newRequest(context);
		req.put("cpMerchantId", cpMerchantID);
		req.put("appInfos", appInfos);
		// put replaces the device value even with null, and Gson then drops the entry, so a null
		// imei sends no imei at all rather than the device's own; the same holds for the other
		// overwritten fields.
		req.put("imei", imei);
		req.put("mac", mac);
		req.put("osVersion", osVersion);
		req.put("model", model);
		req.put("channel", channel);
		req.put("appVersion", appVersion);
		req.put("packageName", packageName);
		req.put("networkType", networkType);
		req.put("extra1", extra1);
		req.put("extra2", extra2);
		req.put("extra3", extra3);
		String json = new Gson().toJson(req);

		String urlString = SystemConfigFactory.getInstance().getHttpServer()
				+ File.separator + "appinfo/report";
		LoggerUtil.d(TAG, "上报app信息地址" + urlString);
		LoggerUtil.d(TAG, "上报app信息内容" + json);
		AsyncHttpClient.uploadDyncEncryptReq(context, urlString, json, new ReportAppInfoListener());
	}
}
