/*
 * Sends a payment result report to the "order/report" path of the configured HTTP server through
 * four static entry points. The two overloads taking a Context fill a ReportResultReq from caller
 * arguments plus app and device details. One sends it as form name-value pairs with
 * ReportUploadCallback; the other serialises it with Gson and sends it through
 * uploadDyncEncryptReq with ReportLogUploadCallback. The two overloads taking an existing req
 * resend it, using Constant.context, with ReportFailureCallback or ReportRetryCallback. Every send
 * is asynchronous and hands the req to its callback.
 */
package com.prinodor.pay.http.logic;

import android.content.Context;

import com.google.gson.Gson;
import com.prinodor.pay.config.SystemConfigFactory;
import com.prinodor.pay.constant.Constant;
import com.prinodor.pay.http.AsyncHttpClient3R;
import com.prinodor.pay.http.protocol.GetStaregeParam;
import com.prinodor.pay.http.protocol.ReportResultReq;
import com.prinodor.pay.util.LoggerUtil;
import com.prinodor.pay.util.NetworkUtil;
import com.prinodor.pay.util.TelephonyUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 上报.
 * 
 */

public class ReportLogic {

	static final String TAG = ReportLogic.class.getSimpleName();

	/**
	 * Fills a ReportResultReq from the arguments and from app and device details read through
	 * TelephonyUtil and NetworkUtil, then sends it as form fields. The call returns before any
	 * reply; ReportUploadCallback gets merchantId, msg, cpMerchantId and the req itself to handle
	 * the outcome.
	 */
	@SuppressWarnings("deprecation")
	public static void reportResultReq(final Context context,
			final Integer amount,
			final String payer,
			final String payPoint,
			final Integer result,
			final String msg,
			final String merchantId,
			final String expandParam1,
			final String expandParam2,
			final String cpMerchantId, // CP商品ID
			final String goodsName, // 商品名
			final String goodsDes, // 商品描述
			final String appPaypoint, // 应用购买点
			final String thirdAccount, // 第三方账号
			final String sdkMerchantId, // SDK 分配的商户ID
			final String pointType // 支付点类型
	) {

		ReportResultReq req = new ReportResultReq();
		req.setAppPaypoint(appPaypoint);
		req.setPayer(payer);
		req.setPayPoint(payPoint);
		req.setResult(result);
		req.setMsg(msg);
		req.setMerchantId(merchantId);
		req.setThirdAccount(thirdAccount);

		req.setAmount(amount);
		// appId comes from the static Constant.appid, not from an argument, so the report carries
		// whatever value it holds when this runs.
		req.setAppId(Constant.appid);
		req.setAppName(TelephonyUtil.getAppName(context));
		req.setAppVersion(TelephonyUtil.getAppVersion(context));
		req.setChannelId(TelephonyUtil.getPayChannelId(context));

		req.setExpandParam1(expandParam1);
		req.setExpandParam2(expandParam2);
		req.setFactory(TelephonyUtil.getManufacturer());
		req.setImei(TelephonyUtil.getImei(context));
		req.setImsi(TelephonyUtil.getImsi(context));

		req.setMac(TelephonyUtil.getMac(context));
		req.setModel(TelephonyUtil.getTelephonyModel());
		// Appending "" gives the network type as text, since the request field is a String.
		req.setNetworkType(NetworkUtil.getNetWorkType(context) + "");
		req.setOsType(TelephonyUtil.getOsType());
		req.setPaySdkVersion(TelephonyUtil.getPaySdkVersion());
		req.setPhoneNum(TelephonyUtil.getPhoneNum(context));

		req.setCpMerchantId(cpMerchantId);
		req.setGoodsDes(goodsDes);
		req.setGoodsName(goodsName);

		req.setSdkMerchantId(sdkMerchantId);
		req.setPointType(pointType);

		// These keys match the list in reportResultReq(ReportResultReq); keep the two in step so a
		// resend carries the same fields as the first report.
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		// Fields joined with "" turn a null into the text "null", so a missing amount is sent as
		// amount=null. Fields passed as they are, such as appName or payer, stay null.
		params.add(new BasicNameValuePair("amount", req.getAmount() + ""));
		params.add(new BasicNameValuePair("appName", req.getAppName()));
		params.add(new BasicNameValuePair("appVersion", req.getAppVersion()));

		params.add(new BasicNameValuePair("channelId", req.getChannelId()));
		params.add(new BasicNameValuePair("expandParam1", req.getExpandParam1()));
		params.add(new BasicNameValuePair("expandParam2", req.getExpandParam2()));

		params.add(new BasicNameValuePair("factory", req.getFactory()));
		params.add(new BasicNameValuePair("imei", req.getImei()));
		params.add(new BasicNameValuePair("imsi", req.getImsi()));
		params.add(new BasicNameValuePair("mac", req.getMac()));
		params.add(new BasicNameValuePair("model", req.getModel()));
		params.add(new BasicNameValuePair("networkType", req.getNetworkType()));
		params.add(new BasicNameValuePair("osType", req.getOsType()));
		params.add(new BasicNameValuePair("paySdkVersion", req.getPaySdkVersion()));
		params.add(new BasicNameValuePair("phoneNum", req.getPhoneNum()));

		params.add(new BasicNameValuePair("payer", req.getPayer()));
		params.add(new BasicNameValuePair("payPoint", req.getPayPoint() + ""));
		params.add(new BasicNameValuePair("result", req.getResult() + ""));

		params.add(new BasicNameValuePair("msg", req.getMsg()));
		params.add(new BasicNameValuePair("merchantId", req.getMerchantId()));

		params.add(new BasicNameValuePair("thirdAccount", req.getThirdAccount()));

		params.add(new BasicNameValuePair("appId", req.getAppId() + ""));

		params.add(new BasicNameValuePair("cpMerchantId", req.getCpMerchantId() + ""));
		params.add(new BasicNameValuePair("goodsName", req.getGoodsName() + ""));
		params.add(new BasicNameValuePair("goodsDes", req.getGoodsDes() + ""));

		params.add(new BasicNameValuePair("appPaypoint", req.getAppPaypoint() + ""));
		params.add(new BasicNameValuePair("sdkMerchantId", req.getSdkMerchantId() + ""));
		params.add(new BasicNameValuePair("pointType", req.getPointType() + ""));
		// The URL is the configured server base, File.separator and "order/report". On Android the
		// separator is "/", so a base ending in /pay gives /pay/order/report.
		String urlString = SystemConfigFactory.getInstance().getHttpServer()
				+ File.separator + "order/report";
		LoggerUtil.d(TAG, "上报内容地址" + urlString);
		LoggerUtil.d(TAG, "上报内容" + req);
		AsyncHttpClient3R.uploadDyncReq(context, urlString, params, new ReportUploadCallback(
				merchantId, msg, cpMerchantId, req));
	}

	/**
	 * Builds the same request as the method above, field for field, but sends it as JSON through
	 * uploadDyncEncryptReq with ReportLogUploadCallback instead of as form fields.
	 */
	public static void reportResultEncryptReq(final Context context,
			final Integer amount,
			final String payer,
			final String payPoint,
			final Integer result,
			final String msg,
			final String merchantId,
			final String expandParam1,
			final String expandParam2,
			final String cpMerchantId, // CP商品ID
			final String goodsName, // 商品名
			final String goodsDes, // 商品描述
			final String appPaypoint, // 应用购买点
			final String thirdAccount, // 第三方账号
			final String sdkMerchantId, // SDK 分配的商户ID
			final String pointType // 支付点类型
	) {

		ReportResultReq req = new ReportResultReq();
		req.setAppPaypoint(appPaypoint);
		req.setPayer(payer);
		req.setPayPoint(payPoint);
		req.setResult(result);
		req.setMsg(msg);
		req.setMerchantId(merchantId);
		req.setThirdAccount(thirdAccount);

		req.setAmount(amount);
		req.setAppId(Constant.appid);
		req.setAppName(TelephonyUtil.getAppName(context));
		req.setAppVersion(TelephonyUtil.getAppVersion(context));
		req.setChannelId(TelephonyUtil.getPayChannelId(context));

		req.setExpandParam1(expandParam1);
		req.setExpandParam2(expandParam2);
		req.setFactory(TelephonyUtil.getManufacturer());
		req.setImei(TelephonyUtil.getImei(context));
		req.setImsi(TelephonyUtil.getImsi(context));

		req.setMac(TelephonyUtil.getMac(context));
		req.setModel(TelephonyUtil.getTelephonyModel());

		req.setNetworkType(NetworkUtil.getNetWorkType(context) + "");
		req.setOsType(TelephonyUtil.getOsType());
		req.setPaySdkVersion(TelephonyUtil.getPaySdkVersion());
		req.setPhoneNum(TelephonyUtil.getPhoneNum(context));

		req.setCpMerchantId(cpMerchantId);
		req.setGoodsDes(goodsDes);
		req.setGoodsName(goodsName);

		req.setSdkMerchantId(sdkMerchantId);
		req.setPointType(pointType);

		// Gson writes each field under its Java field name and leaves out null fields by default,
		// unlike the form version, which sends the text "null" for some of them.
		String json = new Gson().toJson(req);

		String urlString = SystemConfigFactory.getInstance().getHttpServer()
				+ File.separator + "order/report";
		LoggerUtil.d(TAG, "上报内容地址" + urlString);
		LoggerUtil.d(TAG, "上报内容" + json);
		AsyncHttpClient3R.uploadDyncEncryptReq(context, urlString, json, new ReportLogUploadCallback(
				merchantId, msg, cpMerchantId, req));
	}

	/**
	 * Resends a request that was already built; no device or app details are read again, so the
	 * values captured the first time go out unchanged. It passes the static Constant.context
	 * instead of a caller's context.
	 */
	public static void reportResultReq(ReportResultReq req) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("amount", req.getAmount() + ""));
		params.add(new BasicNameValuePair("appName", req.getAppName()));
		params.add(new BasicNameValuePair("appVersion", req.getAppVersion()));

		params.add(new BasicNameValuePair("channelId", req.getChannelId()));
		params.add(new BasicNameValuePair("expandParam1", req.getExpandParam1()));
		params.add(new BasicNameValuePair("expandParam2", req.getExpandParam2()));

		params.add(new BasicNameValuePair("factory", req.getFactory()));
		params.add(new BasicNameValuePair("imei", req.getImei()));
		params.add(new BasicNameValuePair("imsi", req.getImsi()));
		params.add(new BasicNameValuePair("mac", req.getMac()));
		params.add(new BasicNameValuePair("model", req.getModel()));
		params.add(new BasicNameValuePair("networkType", req.getNetworkType()));
		params.add(new BasicNameValuePair("osType", req.getOsType()));
		params.add(new BasicNameValuePair("paySdkVersion", req.getPaySdkVersion()));
		params.add(new BasicNameValuePair("phoneNum", req.getPhoneNum()));

		params.add(new BasicNameValuePair("payer", req.getPayer()));
		params.add(new BasicNameValuePair("payPoint", req.getPayPoint() + ""));
		params.add(new BasicNameValuePair("result", req.getResult() + ""));

		params.add(new BasicNameValuePair("msg", req.getMsg()));
		params.add(new BasicNameValuePair("merchantId", req.getMerchantId()));

		params.add(new BasicNameValuePair("thirdAccount", req.getThirdAccount()));

		params.add(new BasicNameValuePair("appId", req.getAppId() + ""));

		params.add(new BasicNameValuePair("cpMerchantId", req.getCpMerchantId() + ""));
		params.add(new BasicNameValuePair("goodsName", req.getGoodsName() + ""));
		params.add(new BasicNameValuePair("goodsDes", req.getGoodsDes() + ""));

		params.add(new BasicNameValuePair("appPaypoint", req.getAppPaypoint() + ""));

		params.add(new BasicNameValuePair("sdkMerchantId", req.getSdkMerchantId() + ""));
		params.add(new BasicNameValuePair("pointType", req.getPointType() + ""));

		String urlString = SystemConfigFactory.getInstance().getHttpServer()
				+ File.separator + "order/report";
		LoggerUtil.d(TAG, "上报内容地址" + urlString);
		LoggerUtil.d(TAG, "失败重新上报内容" + req);
		// ReportFailureCallback receives only the req, unlike the first-report callback, which
		// also gets merchantId, msg and cpMerchantId.
		AsyncHttpClient3R.uploadDyncReq(Constant.context, urlString, params, new ReportFailureCallback(
				req));
	}

	/**
	 * JSON resend: getStaregeParam is not read here, only handed to ReportRetryCallback together
	 * with the req.
	 */
	public static void reportResultEncryptReq(ReportResultReq req, GetStaregeParam getStaregeParam) {
		String json = new Gson().toJson(req);

		LoggerUtil.d(TAG, "重新上报：" + json);
		// Unlike the other three entry points, this one logs the JSON but not the URL.
		String urlString = SystemConfigFactory.getInstance().getHttpServer() + File.separator + "order/report";

		AsyncHttpClient3R.uploadDyncEncryptReq(Constant.context, urlString, json, new ReportRetryCallback(
				req, getStaregeParam));
	
	}
}
