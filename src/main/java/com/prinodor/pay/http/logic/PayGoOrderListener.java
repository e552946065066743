/*
 * Wraps the reply to an order request in a PayGoOrderResp holding the caller's order id, goods id
 * and card type, and posts it on the default EventBus. The body is not parsed here but handed as
 * text to setJsonObj.
 */
package com.prinodor.pay.http.logic;

import com.prinodor.pay.constant.Constant;
import com.prinodor.pay.http.AsyncHttpClient;
import com.prinodor.pay.http.UploadResultListener;
import com.prinodor.pay.http.protocol.PayGoOrderResp;
import com.prinodor.pay.util.LoggerUtil;

import de.greenrobot.event.EventBus;

/**
 * 纯接口下-- 下单回调处理
 * 
 */
class PayGoOrderListener implements UploadResultListener {
	
	PayGoOrderListener(String userOrderId, String goodsId, String cardType) {
		this.userOrderId = userOrderId;
		this.goodsId = goodsId;
		this.cardType = cardType;
	}
	
	private final String userOrderId;
	
	private final String goodsId;
	
	private final String cardType; // 卡类型.
	
	@Override
	public void notify(int code, String data) {
		
		LoggerUtil.d(HttpLogic.TAG, "纯接口请求内容，加密内容type|json：" + data);
		
		PayGoOrderResp resp;
		
		// Success stores the raw data with RESULT_OK. If setJsonObj throws, the catch reports
		// "网络错误", and a non-success code reports "请求失败.".
		if (code == AsyncHttpClient.RESULT_SUCC) {
			
			try {
				resp = new PayGoOrderResp();
				resp.setJsonObj(data);
				resp.setResult(Constant.RESULT_OK);
				resp.setUserOrderId(userOrderId);
				resp.setGoodsId(goodsId);
				resp.setCardType(cardType);
			} catch (Exception e) {
				resp = new PayGoOrderResp();
				resp.setUserOrderId(userOrderId);
				resp.setGoodsId(goodsId);
				resp.setResult(Constant.RESULT_ERROR);
				resp.setMsg("网络错误");
				resp.setCardType(cardType);
			}
		}
		else {
			resp = new PayGoOrderResp();
			resp.setUserOrderId(userOrderId);
			resp.setResult(Constant.RESULT_ERROR);
			resp.setGoodsId(goodsId);
			resp.setMsg("请求失败.");
			resp.setCardType(cardType);
		}
		
		// One post per call, whichever branch built the response.
		EventBus.getDefault().post(resp);
	}
}
