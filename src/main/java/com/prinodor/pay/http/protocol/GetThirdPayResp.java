/*
 * Reply of the third-party pay list call. Only result and msg have setters; thirdPayList has no
 * accessor here, so only reflection such as Gson's reaches it.
 */
package com.prinodor.pay.http.protocol;

import java.util.List;

/**
 * 支持的第三方支付列表。
 */
public class GetThirdPayResp {
	private Long result;
	private String msg;
	private List<String> thirdPayList; // 支持的第三方支付渠道

	public void setResult(Long result) {
		this.result = result;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
