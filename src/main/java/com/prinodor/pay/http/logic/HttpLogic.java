/*
 * Builds the requests for the payment strategy, the third-party pay list and the interface-only
 * recharge order, and hands each one to AsyncHttpClient with a listener that turns the server's
 * reply into the host's answer. Every request starts from newRequest's app and device fields and
 * then adds the call's own values; ReportAppInfoLogic and ReportBiInfoLogic reuse newRequest the
 * same way. Each URL is the httpServer setting plus a path, so SystemConfigFactory.buildConfig has
 * to have run before any call. Values the reply must carry back, such as imageInfo or
 * expandParam1, travel in the listener rather than through the server.
 */
package com.prinodor.pay.http.logic;

import android.content.Context;

import com.google.gson.Gson;
import com.prinodor.pay.config.SystemConfigFactory;
import com.prinodor.pay.constant.Constant;
import com.prinodor.pay.http.AsyncHttpClient;
import com.prinodor.pay.http.protocol.ConfirmImageInfo;
import com.prinodor.pay.http.protocol.DialogInfo;
import com.prinodor.pay.util.LoggerUtil;
import com.prinodor.pay.util.NetworkUtil;
import com.prinodor.pay.util.TelephonyUtil;

import java.io.File;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 获取计费策略、第三方支付列表与纯接口下单。
 */
public class HttpLogic {

	static final String TAG = HttpLogic.class.getSimpleName();

	/**
	 * The app and device fields that every request carries, as ReportLogic sends them.
	 */
	static Map<String, Object> newRequest(Context context) {
		// A LinkedHashMap keeps insertion order, so fields leave in this order in both the JSON
		// body and the query string; a later put under the same key replaces the value but keeps
		// the first position.
		Map<String, Object> req = new LinkedHashMap<String, Object>();
		req.put("appId", Constant.appid);
		req.put("appName", TelephonyUtil.getAppName(context));
		req.put("appVersion", TelephonyUtil.getAppVersion(context));
		req.put("channelId", TelephonyUtil.getPayChannelId(context));
		req.put("factory", TelephonyUtil.getManufacturer());
		req.put("imei", TelephonyUtil.getImei(context));
		req.put("imsi", TelephonyUtil.getImsi(context));
		req.put("mac", TelephonyUtil.getMac(context));
		req.put("model", TelephonyUtil.getTelephonyModel());
		// Sent as text; with no connection NetworkUtil returns NETWORK_NONE, so the field reads
		// "-1".
		req.put("networkType", NetworkUtil.getNetWorkType(context) + "");
		req.put("osType", TelephonyUtil.getOsType());
		req.put("paySdkVersion", TelephonyUtil.getPaySdkVersion());
		req.put("phoneNum", TelephonyUtil.getPhoneNum(context));
		return req;
	}

	/**
	 * 获取计费策略。imageInfo and dialogInfo stay on the device: the listener puts them on the
	 * reply, which reaches YayaPaySdk.onGetStrategyRespMainThread.
	 */
	public static void getStrategyEncryptReq(Context context, Integer amount,
			String cpMerchantId, String goodsName, String goodsDes,
			String expandParam1, String expandParam2, String goodsPayPoint,
			String smsp, ConfirmImageInfo imageInfo, String thirdAccount,
			String goodsCount, DialogInfo dialogInfo, String pointType, String bgType) {
		Map<String, Object> req = newRequest(context);
		req.put("amount", amount);
		req.put("cpMerchantId", cpMerchantId);
		req.put("goodsName", goodsName);
		req.put("goodsDes", goodsDes);
		req.put("expandParam1", expandParam1);
		req.put("expandParam2", expandParam2);
		req.put("goodsPayPoint", goodsPayPoint);
		req.put("smsp", smsp);
		req.put("thirdAccount", thirdAccount);
		req.put("goodsCount", goodsCount);
		req.put("pointType", pointType);
		req.put("bgType", bgType);
		// By default Gson leaves out map entries whose value is null, so optional arguments passed
		// as null are absent from the body rather than sent as null.
		String json = new Gson().toJson(req);

		String urlString = SystemConfigFactory.getInstance().getHttpServer()
				+ File.separator + "strategy/get";
		LoggerUtil.d(TAG, "获取策略地址" + urlString);
		LoggerUtil.d(TAG, "获取策略内容" + json);
		// The body goes out encrypted, as the test's /strategy/get request shows; the listener
		// keeps the values the reply needs.
		AsyncHttpClient.uploadDyncEncryptReq(context, urlString, json,
				new LoggingStrategyResultListener(cpMerchantId, goodsDes, goodsName,
						goodsPayPoint, imageInfo, thirdAccount, goodsCount, dialogInfo,
						pointType, bgType));
	}

	/**
	 * 获取支持的第三方支付列表，GET请求，参数在url中。
	 */
	public static void getSupportThirdPay(Context context, String cpMerchantID) {
		Map<String, Object> req = newRequest(context);
		req.put("cpMerchantId", cpMerchantID);
		StringBuilder urlString = new StringBuilder(SystemConfigFactory.getInstance()
				.getHttpServer() + File.separator + "thirdpay/list");
		String separator = "?";
		try {
			// Null values are skipped, the first kept pair opens with "?" and each later one with
			// "&", e.g. "thirdpay/list?appId=A1&...&cpMerchantId=M100"; URLEncoder turns spaces
			// into "+".
			for (Map.Entry<String, Object> entry : req.entrySet()) {
				if (entry.getValue() != null) {
					urlString.append(separator).append(entry.getKey()).append('=')
							.append(URLEncoder.encode(entry.getValue().toString(), "utf-8"));
					separator = "&";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		LoggerUtil.d(TAG, "获取支持网页列表地址" + urlString);
		AsyncHttpClient.uploadDyncGetReq(context, urlString.toString(), new ThirdPayListListener());
	}

	/**
	 * 纯接口下单。The reply reaches the host with expandParam1 as userOrderId, cpMerchantID (the
	 * CP goods id) as goodsId and expandParam2 as cardType.
	 */
	public static void getRechargeOrderReq(Context context, String cpMerchantID,
			String goodsName, Integer amount, String goodsDes, String expandParam1,
			String expandParam2, String goodsPayPoint, Integer goodsCount,
			String thirdAccount, String bgType, Integer limitTime) {
		Map<String, Object> req = newRequest(context);
		req.put("cpMerchantId", cpMerchantID);
		req.put("goodsName", goodsName);
		req.put("amount", amount);
		req.put("goodsDes", goodsDes);
		req.put("expandParam1", expandParam1);
		req.put("expandParam2", expandParam2);
		req.put("goodsPayPoint", goodsPayPoint);
		req.put("goodsCount", goodsCount);
		req.put("thirdAccount", thirdAccount);
		req.put("bgType", bgType);
		req.put("limitTime", limitTime);
		String json = new Gson().toJson(req);

		String urlString = SystemConfigFactory.getInstance().getHttpServer()
				+ File.separator + "order/recharge";
		LoggerUtil.d(TAG, "纯接口下单地址" + urlString);
		LoggerUtil.d(TAG, "纯接口下单内容" + json);
		// PayGoOrderListener keeps the three values that are echoed on the reply.
		AsyncHttpClient.uploadDyncEncryptReq(context, urlString, json,
				new PayGoOrderListener(expandParam1, cpMerchantID, expandParam2));
	}
}
