/*
 * Reply of the interface-only recharge order as the host receives it: the server's reply as text
 * in jsonObj, plus the result and three request values echoed back.
 */
package com.prinodor.pay.http.protocol;

/**
 * 纯接口下单的返回：服务器的回复原样放在jsonObj中。
 */
public class PayGoOrderResp {
	private String jsonObj;
	private Long result;
	private String msg;
	/**
	 * Holds the order request's expandParam1.
	 */
	private String userOrderId;
	private String goodsId;
	private String cardType; // 卡类型

	public void setJsonObj(String jsonObj) {
		this.jsonObj = jsonObj;
	}

	public void setResult(Long result) {
		this.result = result;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setUserOrderId(String userOrderId) {
		this.userOrderId = userOrderId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
}
