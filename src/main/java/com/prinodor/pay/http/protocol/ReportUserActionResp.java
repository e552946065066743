/*
 * Result code and message of the BI report, both readable and writable.
 */
package com.prinodor.pay.http.protocol;

/**
 * 上报BI信息的返回。
 */
public class ReportUserActionResp {
	private Long result;
	private String msg;

	public Long getResult() {
		return result;
	}

	public void setResult(Long result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
