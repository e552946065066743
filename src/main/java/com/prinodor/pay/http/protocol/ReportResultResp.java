/*
 * Holds the reply to a result report: an overall result and message, the merchant and cp merchant
 * ids, the report's own outcome and message, and the GetStaregeParam that goes with it. These are
 * exposed as getter/setter pairs with no logic.
 */
package com.prinodor.pay.http.protocol;

import com.prinodor.pay.constant.Constant;

public class ReportResultResp {
	/**
	 * Defaults to Constant.RESULT_OK. reportResult, by contrast, stays null until set and carries
	 * the separate 0/1 outcome of the report itself.
	 */
	private Long result = Constant.RESULT_OK;
	private String msg;
	private String merchantId;

	private Integer reportResult; // 上报状态 0：失败 1：成功
	private String reportMsg; // 上报描述

	private String cpMerchantId;

	private GetStaregeParam param;

	public GetStaregeParam getParam() {
		return param;
	}

	public void setParam(GetStaregeParam param) {
		this.param = param;
	}

	public String getCpMerchantId() {
		return cpMerchantId;
	}

	public void setCpMerchantId(String cpMerchantId) {
		this.cpMerchantId = cpMerchantId;
	}

	public Integer getReportResult() {
		return reportResult;
	}

	public void setReportResult(Integer reportResult) {
		this.reportResult = reportResult;
	}

	public String getReportMsg() {
		return reportMsg;
	}

	public void setReportMsg(String reportMsg) {
		this.reportMsg = reportMsg;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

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

	/**
	 * Prints all seven fields inside brackets. param uses its own toString, and any unset field
	 * shows as null.
	 */
	@Override
	public String toString() {
		return "ReportResultResp [result=" + result + ", msg=" + msg
				+ ", merchantId=" + merchantId + ", reportResult="
				+ reportResult + ", reportMsg=" + reportMsg + ", cpMerchantId="
				+ cpMerchantId + ", param=" + param + "]";
	}

}
