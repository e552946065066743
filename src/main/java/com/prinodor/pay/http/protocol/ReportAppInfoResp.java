/*
 * Result code and message of the app-info report; only result can be read back through a getter.
 */
package com.prinodor.pay.http.protocol;

/**
 * 上报app信息的返回。
 */
public class ReportAppInfoResp {
	private Long result;
	private String msg;

	public Long getResult() {
		return result;
	}

	public void setResult(Long result) {
		this.result = result;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
