/*
 * Holds the reply to a recharge order request as a mutable bean. It carries a result code and
 * message, transaction and notify details, merchant order data, certificates and a signature, plus
 * a WeChat prepay id and a PayPal client id for those channels. Each field is a plain
 * getter/setter pair with no checks and no default, so every field reads null until set; unlike
 * the other responses here, result also starts null. toString flattens the whole object into one
 * pipe-separated line.
 */
package com.prinodor.pay.http.protocol;

public class RechargeOrderResp {

	/**
	 * Has no RESULT_OK default, so a caller that unboxes getResult() before setResult has run gets
	 * a NullPointerException.
	 */
	private Long result;
	private String msg;
	private String notifyUrl;
	private String transactionId;
	private String sign;

	private String merchantId;
	private String merchantName;
	private String merchantOrderTime;
	private String mobileNumber;
	/**
	 * The amount is kept as a String, unlike the Integer amount in GetStrategyResp, so no numeric
	 * parsing or range check happens in this class.
	 */
	private String merchantOrderAmt;
	private String merchantOrderDesc;
	/**
	 * The timeout is also held as text, and this class fixes neither its unit nor its format.
	 */
	private String transTimeout;

	/**
	 * Both certificate strings are held exactly as set; nothing in this class reads or changes
	 * them.
	 */
	private String merchantPublicCert;
	private String sellerId;
	private String merchantOrderId;
	private String dnaOrderId;
	private String merchantPrivateCert;
	// 微信
	private String prepayId;
	// paypal
	private String paypalClientId;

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

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getMerchantOrderTime() {
		return merchantOrderTime;
	}

	public void setMerchantOrderTime(String merchantOrderTime) {
		this.merchantOrderTime = merchantOrderTime;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public String getMerchantOrderAmt() {
		return merchantOrderAmt;
	}

	public void setMerchantOrderAmt(String merchantOrderAmt) {
		this.merchantOrderAmt = merchantOrderAmt;
	}

	public String getMerchantOrderDesc() {
		return merchantOrderDesc;
	}

	public void setMerchantOrderDesc(String merchantOrderDesc) {
		this.merchantOrderDesc = merchantOrderDesc;
	}

	public String getTransTimeout() {
		return transTimeout;
	}

	public void setTransTimeout(String transTimeout) {
		this.transTimeout = transTimeout;
	}

	public String getMerchantPublicCert() {
		return merchantPublicCert;
	}

	public void setMerchantPublicCert(String merchantPublicCert) {
		this.merchantPublicCert = merchantPublicCert;
	}

	public String getSellerId() {
		return sellerId;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public String getMerchantOrderId() {
		return merchantOrderId;
	}

	public void setMerchantOrderId(String merchantOrderId) {
		this.merchantOrderId = merchantOrderId;
	}

	public String getDnaOrderId() {
		return dnaOrderId;
	}

	public void setDnaOrderId(String dnaOrderId) {
		this.dnaOrderId = dnaOrderId;
	}

	public String getMerchantPrivateCert() {
		return merchantPrivateCert;
	}

	public void setMerchantPrivateCert(String merchantPrivateCert) {
		this.merchantPrivateCert = merchantPrivateCert;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public void setPrepayId(String prepayId) {
		this.prepayId = prepayId;
	}

	public String getPaypalClientId() {
		return paypalClientId;
	}

	public void setPaypalClientId(String paypalClientId) {
		this.paypalClientId = paypalClientId;
	}

	@Override
	public String toString() {
		// Builds key:value pairs joined by a pipe, starting with result:. The order differs from
		// the declarations: sellerId comes right after notifyUrl, and prepayId is last.
		// StringBuilder prints unset fields as null, for example
		// result:1|msg:null|transactionId:null. Every field appears, so a new field must be
		// appended here as well.
		StringBuilder sb = new StringBuilder();
		sb.append("result:").append(result);
		sb.append("|msg:").append(msg);
		sb.append("|transactionId:").append(transactionId);
		sb.append("|notifyUrl:").append(notifyUrl);
		sb.append("|sellerId:").append(sellerId);
		sb.append("|sign:").append(sign);
		sb.append("|merchantId:").append(merchantId);
		sb.append("|merchantName:").append(merchantName);
		sb.append("|merchantOrderTime:").append(merchantOrderTime);
		sb.append("|mobileNumber:").append(mobileNumber);
		sb.append("|merchantOrderAmt:").append(merchantOrderAmt);
		sb.append("|merchantOrderDesc:").append(merchantOrderDesc);
		sb.append("|transTimeout:").append(transTimeout);
		sb.append("|merchantPublicCert:").append(merchantPublicCert);
		sb.append("|merchantOrderId:").append(merchantOrderId);
		sb.append("|dnaOrderId:").append(dnaOrderId);
		sb.append("|merchantPrivateCert:").append(merchantPrivateCert);
		sb.append("|paypalClientId:").append(paypalClientId);
		sb.append("|prepayId:").append(prepayId);
		return sb.toString();
	}
}
