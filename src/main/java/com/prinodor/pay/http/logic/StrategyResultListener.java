/*
 * Follows the same flow as LoggingStrategyResultListener but does not log the body. The reply to a
 * strategy request becomes a GetStrategyResp carrying the ten purchase values kept by the
 * constructor. It is posted on the default EventBus whether the request succeeded, the body could
 * not be read or the request failed.
 */
package com.prinodor.pay.http.logic;

import com.google.gson.Gson;
import com.prinodor.pay.constant.Constant;
import com.prinodor.pay.http.AsyncHttpClient;
import com.prinodor.pay.http.UploadResultListener;
import com.prinodor.pay.http.protocol.ConfirmImageInfo;
import com.prinodor.pay.http.protocol.DialogInfo;
import com.prinodor.pay.http.protocol.GetStrategyResp;

import de.greenrobot.event.EventBus;

/**
 * 
 * 计费策略结果监听.
 * 
 */
class StrategyResultListener implements UploadResultListener {
	
	StrategyResultListener(String cpMerchantId, String goodsDes, String goodsName, String goodsPayPoint, ConfirmImageInfo imageInfo,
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
		
		GetStrategyResp resp = null;
		
		// Only RESULT_SUCC is parsed; every other code posts the "网络错误" response.
		if (code == AsyncHttpClient.RESULT_SUCC) {
			try {
				// An empty or null body makes Gson return null, so the next setter throws and the
				// catch produces "数据错误"; a null is therefore never posted.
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
				// Each of the three branches sets the same ten caller values, so a field added to
				// the constructor has to be copied in all three to reach subscribers.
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
			// The result is forced to RESULT_ERROR, as in the parse-error branch, so subscribers
			// tell the two failures apart only by msg.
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
		
		// EventBus notify
		EventBus.getDefault().post(resp);
	}
	
}
