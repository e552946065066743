/*
 * Sends one BI record of an order, with its amount, goods and pay type, as an encrypted POST to
 * bi/report on top of HttpLogic.newRequest's app and device fields. Null arguments such as smsp
 * are left out of the JSON by Gson.
 */
package com.prinodor.pay.http.logic;

import android.content.Context;

import com.google.gson.Gson;
import com.prinodor.pay.config.SystemConfigFactory;
import com.prinodor.pay.http.AsyncHttpClient;
import com.prinodor.pay.util.LoggerUtil;

import java.io.File;
import java.util.Map;

/**
 * 上报BI信息.
 */
public class ReportBiInfoLogic {

	static final String TAG = ReportBiInfoLogic.class.getSimpleName();

	/**
	 * ReportBiInfoListener only logs the reply; nothing reaches the host.
	 */
	public static void reportResultEncryptReq(Context context, String cpOrderID,
			Integer amount, String cpMerchantID, String goodsName, String goodsDes,
			String goodsPayPoint, String smsp, Integer payType) {
		Map<String, Object> req = HttpLogic.newRequest(context);
		req.put("cpOrderId", cpOrderID);
		req.put("amount", amount);
		req.put("cpMerchantId", cpMerchantID);
		req.put("goodsName", goodsName);
		req.put("goodsDes", goodsDes);
		req.put("goodsPayPoint", goodsPayPoint);
		req.put("smsp", smsp);
		// payType is an Integer, so it goes out as a JSON number, e.g. 1 rather than "1".
		req.put("payType", payType);
		String json = new Gson().toJson(req);

		String urlString = SystemConfigFactory.getInstance().getHttpServer()
				+ File.separator + "bi/report";
		LoggerUtil.d(TAG, "BI上报地址" + urlString);
		LoggerUtil.d(TAG, "BI上报内容" + json);
		AsyncHttpClient.uploadDyncEncryptReq(context, urlString, json, new ReportBiInfoListener());
	}
}
