/*
 * One payment result as the SDK reports it, holding the caller's order values and the same app and
 * device fields as HttpLogic.newRequest. It is also the format of the lost-report cache:
 * ReportLostCacheUtils writes and reads each instance as Gson JSON, one per file, so a renamed
 * field is no longer read from files already cached. The server receives these field names, e.g.
 * payer and merchantId.
 */
package com.prinodor.pay.http.protocol;

/**
 * 支付结果上报请求：调用方的值加上应用与设备信息。
 */
public class ReportResultReq {

	/**
	 * The server refuses a null amount with "缺少amount" and the refused report is cached, as the
	 * test shows.
	 */
	private Integer amount; // 金额
	private String payer; // 计费点运营商代码
	private String payPoint; // 计费点代码
	/**
	 * An Integer, so Gson writes a number; null is left out of the JSON.
	 */
	private Integer result; // 支付结果
	private String msg; // 支付结果描述
	/**
	 * Key that deleteFileByMerchantId compares with String.equals, so case and spaces must match
	 * exactly.
	 */
	private String merchantId; // 支付平台商户id
	private String expandParam1;
	private String expandParam2;
	private String cpMerchantId; // CP商品ID
	private String goodsName; // 商品名
	private String goodsDes; // 商品描述
	private String appPaypoint; // 应用购买点
	private String thirdAccount; // 第三方账号
	/**
	 * Three merchant ids are kept apart here: cpMerchantId, merchantId and sdkMerchantId; only
	 * merchantId is used by the cache lookup.
	 */
	private String sdkMerchantId; // SDK 分配的商户ID
	private String pointType; // 支付点类型
	/**
	 * appId down to phoneNum carry the same names as HttpLogic.newRequest's fields, all as
	 * Strings, so networkType holds text such as "-1" for no connection.
	 */
	private String appId;
	private String appName;
	private String appVersion;
	private String channelId;
	private String factory; // 手机制造商
	private String imei;
	private String imsi;
	private String mac;
	private String model; // 手机机型
	private String networkType;
	private String osType;
	private String paySdkVersion;
	private String phoneNum;

	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public String getPayer() {
		return payer;
	}

	public void setPayer(String payer) {
		this.payer = payer;
	}

	public String getPayPoint() {
		return payPoint;
	}

	public void setPayPoint(String payPoint) {
		this.payPoint = payPoint;
	}

	public Integer getResult() {
		return result;
	}

	public void setResult(Integer result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getExpandParam1() {
		return expandParam1;
	}

	public void setExpandParam1(String expandParam1) {
		this.expandParam1 = expandParam1;
	}

	public String getExpandParam2() {
		return expandParam2;
	}

	public void setExpandParam2(String expandParam2) {
		this.expandParam2 = expandParam2;
	}

	public String getCpMerchantId() {
		return cpMerchantId;
	}

	public void setCpMerchantId(String cpMerchantId) {
		this.cpMerchantId = cpMerchantId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsDes() {
		return goodsDes;
	}

	public void setGoodsDes(String goodsDes) {
		this.goodsDes = goodsDes;
	}

	public String getAppPaypoint() {
		return appPaypoint;
	}

	public void setAppPaypoint(String appPaypoint) {
		this.appPaypoint = appPaypoint;
	}

	public String getThirdAccount() {
		return thirdAccount;
	}

	public void setThirdAccount(String thirdAccount) {
		this.thirdAccount = thirdAccount;
	}

	public String getSdkMerchantId() {
		return sdkMerchantId;
	}

	public void setSdkMerchantId(String sdkMerchantId) {
		this.sdkMerchantId = sdkMerchantId;
	}

	public String getPointType() {
		return pointType;
	}

	public void setPointType(String pointType) {
		this.pointType = pointType;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getFactory() {
		return factory;
	}

	public void setFactory(String factory) {
		this.factory = factory;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getNetworkType() {
		return networkType;
	}

	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}

	public String getOsType() {
		return osType;
	}

	public void setOsType(String osType) {
		this.osType = osType;
	}

	public String getPaySdkVersion() {
		return paySdkVersion;
	}

	public void setPaySdkVersion(String paySdkVersion) {
		this.paySdkVersion = paySdkVersion;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	/**
	 * Lists all 28 fields in declaration order, so a new field has to be added here by hand to
	 * appear in logs.
	 */
	@Override
	public String toString() {
		return "ReportResultReq [amount=" + amount + ", payer=" + payer + ", payPoint=" + payPoint
				+ ", result=" + result + ", msg=" + msg + ", merchantId=" + merchantId
				+ ", expandParam1=" + expandParam1 + ", expandParam2=" + expandParam2
				+ ", cpMerchantId=" + cpMerchantId + ", goodsName=" + goodsName
				+ ", goodsDes=" + goodsDes + ", appPaypoint=" + appPaypoint
				+ ", thirdAccount=" + thirdAccount + ", sdkMerchantId=" + sdkMerchantId
				+ ", pointType=" + pointType + ", appId=" + appId + ", appName=" + appName
				+ ", appVersion=" + appVersion + ", channelId=" + channelId + ", factory=" + factory
				+ ", imei=" + imei + ", imsi=" + imsi + ", mac=" + mac + ", model=" + model
				+ ", networkType=" + networkType + ", osType=" + osType
				+ ", paySdkVersion=" + paySdkVersion + ", phoneNum=" + phoneNum + "]";
	}
}
