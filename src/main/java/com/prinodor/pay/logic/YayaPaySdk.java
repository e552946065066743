/*
 * Front end of a payment SDK. The host builds one instance with a Handler and calls request
 * methods, which hand the work to the HttpLogic and Report* helpers. Results come back as Handler
 * messages whose obj is the response serialized to JSON by Gson. Responses reach the on...Resp
 * methods through the EventBus registrations made in the constructor. The constructor also stores
 * the context and appid in Constant and picks the test or product config, which later calls read
 * through SystemConfigFactory. While cached payment results are still pending, a strategy request
 * waits: the report goes out first, and onReportResultRespAsync resumes the request from the
 * parameters carried back in its response.
 */
package com.prinodor.pay.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.prinodor.pay.config.SystemConfigFactory;
import com.prinodor.pay.constant.Constant;
import com.prinodor.pay.http.logic.HttpLogic;
import com.prinodor.pay.http.logic.ReportAppInfoLogic;
import com.prinodor.pay.http.logic.ReportBiInfoLogic;
import com.prinodor.pay.http.logic.ReportLogic;
import com.prinodor.pay.http.protocol.AppInfo;
import com.prinodor.pay.http.protocol.ConfirmImageInfo;
import com.prinodor.pay.http.protocol.DialogInfo;
import com.prinodor.pay.http.protocol.GetStaregeParam;
import com.prinodor.pay.http.protocol.GetStrategyResp;
import com.prinodor.pay.http.protocol.GetThirdPayResp;
import com.prinodor.pay.http.protocol.PayGoOrderResp;
import com.prinodor.pay.http.protocol.ReportAppInfoResp;
import com.prinodor.pay.http.protocol.ReportResultResp;
import com.prinodor.pay.receiver.PayReceiverDispatcher;
import com.prinodor.pay.util.LoggerUtil;
import com.prinodor.pay.util.ReportLostCacheUtils;
import com.prinodor.pay.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class YayaPaySdk {
	/**
	 * Shared serializer for every response placed into a Handler message.
	 */
	private Gson gson = new Gson();
	private Context context;
	private Boolean isTest;
	/**
	 * Context of the latest getStrategyReq call. When it is null, that call does nothing.
	 */
	private Context payContext;
	private Handler handler;
	private final static String TAG = YayaPaySdk.class.getSimpleName();
	private static YayaPaySdk instance;
	public static boolean isCloseProgressDialog = false;
	/**
	 * Zero-length array used only as the lock object in getInstance.
	 */
	private static byte[] syncKey = new byte[0];
	public YayaPaySdk() {

	}

	/**
	 * Returns the shared instance and creates it on first use. While one exists, the arguments of
	 * later calls are ignored. The constructor also writes instance, so this returns whichever
	 * instance was built last, and after onDestroy the next call builds a new one.
	 */
	public static YayaPaySdk getInstance(Context context, Handler handler,
			String appid, boolean isTest) {
		if (instance == null) {
			synchronized (syncKey) {
				instance = new YayaPaySdk(context, handler, appid, isTest);
			}
		}
		return instance;
	}

	/**
	 * Instance method that returns the static instance. After onDestroy or a newer construction,
	 * that may be null or a different object than this.
	 */
	public YayaPaySdk getInstance() {
		return instance;
	}

	/**
	 * 
	 * 初始化sdk
	 * 
	 * @param context
	 *            Context对象，用于SDK传递数据回来
	 * @param handler
	 *            handler对象，用于SDK传递返回结果回来
	 * @param appid
	 * @param isTest
	 *            true 测试访问的接口 false 生产的接口
	 */
	public YayaPaySdk(Context context, Handler handler, String appid,
			boolean isTest) {
		Constant.context = context;// 赋值context，用于内部生成文件时需要。
		Constant.appid = appid;
		this.context = context;
		this.isTest = isTest;
		this.handler = handler;
		// The config name chosen here decides which interfaces and file paths, such as
		// getPathLostReport, SystemConfigFactory gives to later calls.
		if (isTest) {
			SystemConfigFactory.getInstance().buildConfig("test");
		} else {
			SystemConfigFactory.getInstance().buildConfig("product");
		}
		// 先上报缓存文件中未上报的支付结果
		ReportLostCacheUtils.reportPayResultFile(SystemConfigFactory
				.getInstance().getPathLostReport());
		// event订阅网络返回数据
		EventBus.getDefault().register(this, "onGetStrategyResp");
		// These EventBus register(subscriber, methodName) calls subscribe the methods whose names
		// start with each string. The name suffix picks the thread, so onGetStrategyRespMainThread
		// runs on the main thread and the ...Async handlers run off it.
		EventBus.getDefault().register(this, "onReportResultResp");
		EventBus.getDefault().register(this, "onReportAppInfoResp");
		EventBus.getDefault().register(this, "onPayGoOrderResp");
		EventBus.getDefault().register(this, "onGetThirdPayResp");
		// Also makes an instance built directly with new become the one that getInstance returns.
		instance = this;
	}

	/**
	 * Undoes the constructor: it stops event delivery to this object and clears the shared state,
	 * so the next static getInstance call builds a fresh instance.
	 */
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		Constant.context = null;// 置空context，防止内存泄露。
		Constant.appid = null;// 置空appid。
		instance = null;
	}

	/**
	 * Requests a payment strategy. The answer reaches the handler as message 1, either from
	 * onGetStrategyRespMainThread or, after a failed re-report, from onReportResultRespAsync.
	 */
	public void getStrategyReq(Context context, Integer amount,
			String cpMerchantID, String goodsName, String goodsDes,
			String expandParam1, String expandParam2, String goodsPayPoint,
			String smsp, String mainImgPath, String cancelImgPath,
			Integer cancelImgX, Integer cancelImgY, String sureImgPath,
			Integer sureImgX, Integer sureImgY, double scale,
			String thirdAccount, String goodsCount, Integer price,
			Integer limitTime, String title, String dialogGoodsDes,
			Integer goodsNum, String qq1, String qq2, String phone,
			Boolean isVip, String pointType, String bgType,
			Boolean typephone, String filePath) {
		// 保存context
		payContext = context;
		// With a null context, nothing is sent and no message reaches the handler.
		if (payContext != null) {

			DialogInfo dialogInfo = new DialogInfo();
			dialogInfo.setGoodsDes(dialogGoodsDes);
			dialogInfo.setGoodsNum(goodsNum);
			dialogInfo.setLimitTime(limitTime);
			dialogInfo.setPhoneNum(phone);
			dialogInfo.setPrice(price);
			dialogInfo.setQqNum1(qq1);
			dialogInfo.setQqNum2(qq2);
			dialogInfo.setTitle(title);
			dialogInfo.setIsVip(isVip);
			dialogInfo.setTypePhone(typephone);
			dialogInfo.setFilePath(filePath);
			ConfirmImageInfo imageInfo = null;
			// Confirm images are used only when both the sure and cancel paths are non-empty.
			// Otherwise imageInfo stays null, whatever mainImgPath holds.
			if (StringUtils.isNotEmpty(sureImgPath)
					&& StringUtils.isNotEmpty(cancelImgPath)) {
				imageInfo = new ConfirmImageInfo();
				imageInfo.setMainImgPath(mainImgPath);
				imageInfo.setSureImgPath(sureImgPath);
				imageInfo.setSureImgX(sureImgX);
				imageInfo.setSureImgY(sureImgY);
				imageInfo.setCancelImgPath(cancelImgPath);
				imageInfo.setCancelImgX(cancelImgX);
				imageInfo.setCancelImgY(cancelImgY);
				imageInfo.setScale(scale);
			}

			// 判断是否有"支付成功未上报"的数据
			// 如果有数据，则上报，上报成功后再调用获取策略。
			// 没数据，直接调用获取策略。
			if (ReportLostCacheUtils
					.hasNoReportResult(SystemConfigFactory.getInstance()
							.getPathLostReport())) {
				// This branch is logged as having unreported results. The whole request is packed
				// into a GetStaregeParam and passed with the cache upload, and
				// onReportResultRespAsync reads it back from the response to send the strategy
				// request.
				GetStaregeParam param = new GetStaregeParam();
				param.setAmount(amount);
				param.setBgType(bgType);
				param.setContext(context);
				param.setCpMerchantId(cpMerchantID);
				param.setDialogInfo(dialogInfo);
				param.setExpandParam1(expandParam1);
				param.setExpandParam2(expandParam2);
				param.setGoodsCount(goodsCount);
				param.setGoodsDes(goodsDes);
				param.setGoodsName(goodsName);
				param.setGoodsPayPoint(goodsPayPoint);
				param.setImageInfo(imageInfo);
				param.setPointType(pointType);
				param.setSmsp(smsp);
				param.setThirdAccount(thirdAccount);

				LoggerUtil.d(TAG, "有-支付成功的，未上报数据");
				ReportLostCacheUtils.reportPayResultFile(
						SystemConfigFactory.getInstance().getPathLostReport(),
						param);

			} else {
				LoggerUtil.d(TAG, "无-支付成功，未上报数据");
				// Here the cache upload runs without parameters, and the strategy request goes out
				// at once without waiting for the upload.
				ReportLostCacheUtils.reportPayResultFile(SystemConfigFactory
						.getInstance().getPathLostReport());
				HttpLogic.getStrategyEncryptReq(context, amount, cpMerchantID,
						goodsName, goodsDes, expandParam1, expandParam2,
						goodsPayPoint, smsp, imageInfo, thirdAccount,
						goodsCount, dialogInfo, pointType, bgType);
			}
		}
	}

	public void getSupportThirdPay(Context context, String cpMerchantID) {
		HttpLogic.getSupportThirdPay(context, cpMerchantID);
	}

	public void reportResultReq(Context context, Integer amount,
			String cPOrderID, String payOrderID, Integer payType,
			String thirdOrderID, String cpMerchantID, String goodsName,
			String goodsDes, String goodsPayPoint, String smsp,
			String pointType, String thirdAccount, String goodsCount,
			String extra1, String extra2) {
		// A report with an empty merchant id is dropped, and no callback follows.
		if (StringUtils.isNotEmpty(cpMerchantID)) {
			Log.d(TAG, "merchantId:" + cpMerchantID);
			ReportLogic.reportResultEncryptReq(context, amount, cPOrderID,
					payOrderID, payType, thirdOrderID, cpMerchantID, goodsName,
					goodsDes, goodsPayPoint, smsp, pointType, thirdAccount,
					goodsCount, extra1, extra2);
		}
	}

	public void reportAppInfoReq(Context context, String cpMerchantID,
			String appInfoJson, String imei, String mac, String osVersion,
			String model, String channel, String appVersion,
			String packageName, String networkType, String extra1,
			String extra2, String extra3) {
		ArrayList<AppInfo> appInfos = null;
		try {
			// A null or blank JSON string sends the report with a null app list. Malformed JSON
			// throws inside the try, so the report is skipped and only a stack trace is printed.
			if (appInfoJson != null && appInfoJson.trim().length() > 0) {
				Gson gson = new Gson();
				// The TypeToken subclass keeps the element type at runtime. A raw ArrayList class
				// would make Gson build maps instead of AppInfo objects.
				Type listType = new AppInfoListType().getType();
				appInfos = gson.fromJson(appInfoJson, listType);
			}
			ReportAppInfoLogic.reportAppInfoEncryptReq(context, cpMerchantID,
					appInfos, imei, mac, osVersion, model, channel, appVersion,
					packageName, networkType, extra1, extra2, extra3);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void reportBiInfoReq(Context context, String cpOrderID,
			Integer amount, String cpMerchantID, String goodsName,
			String goodsDes, String goodsPayPoint, String smsp,
			Integer payType) {
		try {
			ReportBiInfoLogic.reportResultEncryptReq(context, cpOrderID,
					amount, cpMerchantID, goodsName, goodsDes, goodsPayPoint,
					smsp, payType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the app-info report response as message 7. A null response or a null handler sends
	 * nothing.
	 */
	public void onReportAppInfoRespAsync(ReportAppInfoResp reportAppInfoResp) {
		if (reportAppInfoResp != null) {
			try {
				if (handler != null) {
					Message message = handler
							.obtainMessage(7);
					String resultString = gson.toJson(reportAppInfoResp);
					message.obj = resultString;
					message.sendToTarget();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 返回获取策略返回的结果。
	 * 
	 * @param strategyResp
	 *            EventBus传递
	 */
	public void onGetStrategyRespMainThread(GetStrategyResp strategyResp) {

		// Failures here are swallowed without a trace, so the host simply gets no message 1.
		try {
			if (this.handler != null) {
				Message message = this.handler
						.obtainMessage(1);
				String resultString = gson.toJson(strategyResp);
				message.obj = resultString;
				message.sendToTarget();
			} 

		} catch (Exception e) {
		}
	}

	/**
	 * Message 8 carries the order response as JSON.
	 */
	public void onPayGoOrderRespAsync(PayGoOrderResp payGoOrderResp) {
		try {
			if (this.handler != null) {
				Message message = this.handler
						.obtainMessage(8);
				String resultString = gson.toJson(payGoOrderResp);
				message.obj = resultString;
				message.sendToTarget();

			} 

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Message 9 carries the third-party payment response as JSON.
	 */
	public void onGetThirdPayRespAsync(GetThirdPayResp getThirdPayResp) {
		try {
			if (this.handler != null) {
				Message message = this.handler
						.obtainMessage(9);
				String resultString = gson.toJson(getThirdPayResp);
				message.obj = resultString;
				message.sendToTarget();
			} 

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 返回上报结果返回的结果。 上报成功则重新获取策略，上报失败则返回获取策略失败。
	 * 
	 * @param reportResultResp
	 *            EventBus传递
	 */
	public void onReportResultRespAsync(ReportResultResp reportResultResp) {
		// A response that carries a param belongs to the deferred strategy flow from
		// getStrategyReq. One without a param is a plain report and goes to the host as message 2.
		GetStaregeParam param = reportResultResp.getParam();
		if (param != null) {
			// 保存接口的公共参数
			Integer amount = param.getAmount();
			String bgType = param.getBgType();
			Context context = param.getContext();
			String cpMerchantId = param.getCpMerchantId();
			DialogInfo dialogInfo = param.getDialogInfo();
			String expandParam1 = param.getExpandParam1();
			String expandParam2 = param.getExpandParam2();
			String goodsCount = param.getGoodsCount();
			String goodsDes = param.getGoodsDes();
			String goodsName = param.getGoodsName();
			String goodsPayPoint = param.getGoodsPayPoint();
			ConfirmImageInfo imageInfo = param.getImageInfo();
			String pointType = param.getPointType();
			String smsp = param.getSmsp();
			String thirdAccount = param.getThirdAccount();
			// 判断请求的结果
			if (reportResultResp.getResult() != null
					&& reportResultResp.getResult().equals(Constant.RESULT_OK)) {
				// 上报成功后，再请求获取策略
				LoggerUtil.d(TAG, "获取策略--上报成功后的获取策略请求。");
				// RESULT_OK resumes the deferred strategy request with the saved arguments. Its
				// answer then arrives through onGetStrategyRespMainThread.
				HttpLogic.getStrategyEncryptReq(context, amount, cpMerchantId,
						goodsName, goodsDes, expandParam1, expandParam2,
						goodsPayPoint, smsp, imageInfo, thirdAccount,
						goodsCount, dialogInfo, pointType, bgType);

			} else if (reportResultResp.getResult() != null
					&& reportResultResp.getResult()
							.equals(Constant.RESULT_ERROR)) {
				// RESULT_ERROR becomes a failed GetStrategyResp sent as message 1, the same
				// message used for strategy responses. Any other result, including null, sends
				// nothing at all.
				LoggerUtil.d(TAG, "获取策略--获取策略，重上报失败,返回客户失败。");
				// 认为上报失败，返回获取策略失败
				GetStrategyResp strategyResp = new GetStrategyResp();
				strategyResp.setCpMerchantId(cpMerchantId);
				strategyResp.setGoodsDes(goodsDes);
				strategyResp.setGoodsName(goodsName);
				strategyResp.setGoodsPayPoint(goodsPayPoint);
				strategyResp.setResult(Constant.RESULT_ERROR);
				strategyResp.setMsg("获取策略，重上报失败。");
				strategyResp.setImageInfo(imageInfo);
				strategyResp.setThirdAccount(thirdAccount);
				strategyResp.setGoodsCount(goodsCount);// 购买的商品数量
				strategyResp.setDialogInfo(dialogInfo);
				strategyResp.setPointType(pointType);
				strategyResp.setBgType(bgType);

				if (this.handler != null) {
					Message message = this.handler
							.obtainMessage(1);
					String resultString = gson.toJson(strategyResp);
					message.obj = resultString;
					message.sendToTarget();
				}
			}

		} else {
			try {
				// If handler is null, this line throws and the empty catch drops the message.
				Message message = this.handler
						.obtainMessage(2);
				String resultString = gson.toJson(reportResultResp);
				message.obj = resultString;
				message.sendToTarget();
			} catch (Exception e) {
			}
		}
	}

	public void getRechargeOrderReq(Context context,String cpMerchantID, String goodsName,
			Integer amount, String goodsDes, String expandParam1,
			String expandParam2, String goodsPayPoint, Integer goodsCount,
			String thirdAccount, String bgType, Integer limitTime) {
		// Delegates directly. Unlike getStrategyReq, it does not check the cache for pending
		// reports first.
		HttpLogic.getRechargeOrderReq(context,cpMerchantID, goodsName, amount, goodsDes,
				expandParam1, expandParam2, goodsPayPoint, goodsCount,
				thirdAccount, bgType, limitTime);
	}

	/**
	 * Lets the host's BroadcastReceiver pass each broadcast on to the shared
	 * PayReceiverDispatcher.
	 */
	public void onReceive(BroadcastReceiver broadcastReceiver, Context context,
			Intent intent) {
		PayReceiverDispatcher payReceiverDispatcher = PayReceiverDispatcher
				.getInstance();
		payReceiverDispatcher.dispatch(broadcastReceiver, context, intent);
	}

}
