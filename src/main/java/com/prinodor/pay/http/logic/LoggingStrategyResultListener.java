/*
 * Turns the reply to a strategy request into a GetStrategyResp and posts it on the default
 * EventBus. The constructor keeps ten values from the purchase in progress, and notify copies all
 * of them onto whichever response it builds. A subscriber therefore gets the goods, image, dialog
 * and point details on success, on an unreadable body and on a failed request alike. The raw body
 * is logged before anything else.
 */
package com.prinodor.pay.http.logic;

import com.google.gson.Gson;
import com.prinodor.pay.constant.Constant;
import com.prinodor.pay.http.AsyncHttpClient;
import com.prinodor.pay.http.UploadResultListener;
import com.prinodor.pay.http.protocol.ConfirmImageInfo;
import com.prinodor.pay.http.protocol.DialogInfo;
import com.prinodor.pay.http.protocol.GetStrategyResp;
import com.prinodor.pay.util.LoggerUtil;

import de.greenrobot.event.EventBus;

/**
 * 
 * 计费策略结果监听.
 * 
 */
class LoggingStrategyResultListener implements UploadResultListener {
	
	LoggingStrategyResultListener(String cpMerchantId, String goodsDes, String goodsName, String goodsPayPoint, ConfirmImageInfo imageInfo,
			String thirdAccount, String goodsCount, DialogInfo dialogInfo, String pointType, String bgType) {
		this.cpMerchantId = cpMerchantId;
		this.goodsDes = goodsDes;
		this.goodsName = goodsName;
		this.goodsPayPoint = goodsPayPoint;
		this.imageInfo = imageInfo;
		this.thirdAccount = thirdAccount;
		this.goodsCount = goodsCount;
		this.dialogInfo = dialogInfo;
		this.pointType = pointType;
		this.bgType = bgType;
	}
	
	private final String cpMerchantId;
	
	private final String goodsDes;
	
	private final String goodsName;
	
	private final String goodsPayPoint; // 应用购买点
	
	private final ConfirmImageInfo imageInfo;
	
	private final String thirdAccount;
	
	private final String goodsCount;
	
	private final DialogInfo dialogInfo;
	
	private final String pointType;
	
	private final String bgType;
	
	@Override
	public void notify(int code, String data) {
		
		LoggerUtil.d(HttpLogic.TAG, "获取策略返回：" + data);
		
		GetStrategyResp resp = null;
		
		// Only AsyncHttpClient.RESULT_SUCC leads to parsing; every other code goes straight to the
		// "网络错误" response below.
		if (code == AsyncHttpClient.RESULT_SUCC) {
			try {
				// Gson returns null for an empty or null body, so the setter on the next line then
				// throws NullPointerException and control lands in the catch, giving "数据错误" rather
				// than posting null.
				resp = new Gson().fromJson(data, GetStrategyResp.class);
				resp.setCpMerchantId(cpMerchantId);
				resp.setGoodsDes(goodsDes);
				resp.setGoodsName(goodsName);
				resp.setGoodsPayPoint(goodsPayPoint);
				resp.setImageInfo(imageInfo);
				resp.setThirdAccount(thirdAccount);
				resp.setGoodsCount(goodsCount);
				resp.setDialogInfo(dialogInfo);
				resp.setPointType(pointType);
				resp.setBgType(bgType);
			} catch (Exception e) {
				// The error response copies the same ten values as the success path, with the
				// result forced to RESULT_ERROR, so subscribers get the purchase context here too.
				resp = new GetStrategyResp();
				resp.setCpMerchantId(cpMerchantId);
				resp.setGoodsDes(goodsDes);
				resp.setGoodsName(goodsName);
				resp.setGoodsPayPoint(goodsPayPoint);
				resp.setResult(Constant.RESULT_ERROR);
				resp.setMsg("数据错误");
				resp.setImageInfo(imageInfo);
				resp.setThirdAccount(thirdAccount);
				resp.setGoodsCount(goodsCount);
				resp.setDialogInfo(dialogInfo);
				resp.setPointType(pointType);
				resp.setBgType(bgType);
			}
		}
		else {
			resp = new GetStrategyResp();
			resp.setCpMerchantId(cpMerchantId);
			resp.setGoodsDes(goodsDes);
			resp.setGoodsName(goodsName);
			resp.setGoodsPayPoint(goodsPayPoint);
			resp.setResult(Constant.RESULT_ERROR);
			resp.setMsg("网络错误");
			resp.setImageInfo(imageInfo);
			resp.setThirdAccount(thirdAccount);
			resp.setGoodsCount(goodsCount);
			resp.setDialogInfo(dialogInfo);
			resp.setPointType(pointType);
			resp.setBgType(bgType);
		}
		
		// One response is posted per call; the type is the same in every branch, so subscribers
		// tell the outcomes apart by result and msg.
		EventBus.getDefault().post(resp);
	}
	
}
