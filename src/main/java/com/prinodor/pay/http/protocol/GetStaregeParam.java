/*
 * Bundles an Android Context, an amount, merchant and goods fields, two expand parameters, a
 * third-party account, and nested ConfirmImageInfo and DialogInfo objects. It is a plain holder
 * with accessors and a toString. ReportRetryCallback attaches the instance it was built with to
 * every response it posts, so subscribers get these values back alongside the report outcome.
 */
package com.prinodor.pay.http.protocol;

import android.content.Context;

public class GetStaregeParam {

	/**
	 * The Context is held as a strong reference, so while an instance stays reachable, for example
	 * inside a posted response, that Context stays reachable too.
	 */
	private Context context;
	/**
	 * amount is a boxed Integer and is null until set.
	 */
	private Integer amount;
	private String cpMerchantId;
	private String goodsName;
	private String goodsDes;
	private String expandParam1;
	private String expandParam2;
	private String goodsPayPoint;
	private String smsp;
	/**
	 * The nested holders are stored by reference, so changes made through the objects returned by
	 * the getters show up in this one.
	 */
	private ConfirmImageInfo imageInfo;

	/** 第三方提供的账号 */
	private String thirdAccount;

	/**
	 * goodsCount is a String, not a number, so callers must parse it themselves.
	 */
	private String goodsCount;

	private DialogInfo dialogInfo;
	private String pointType;
	private String bgType;

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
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

	public String getExpandParam1() {
		return expandParam1;
	}

	public void setExpandParam1(String expandParam1) {
		this.expandParam1 = expandParam1;
	}

	public String getExpandParam2() {
		return expandParam2;
	}

	/**
	 * 扩展字段2
	 * @param expandParam2
	 */
	public void setExpandParam2(String expandParam2) {
		this.expandParam2 = expandParam2;
	}

	public String getGoodsPayPoint() {
		return goodsPayPoint;
	}

	public void setGoodsPayPoint(String goodsPayPoint) {
		this.goodsPayPoint = goodsPayPoint;
	}

	public String getSmsp() {
		return smsp;
	}

	public void setSmsp(String smsp) {
		this.smsp = smsp;
	}

	public ConfirmImageInfo getImageInfo() {
		return imageInfo;
	}

	public void setImageInfo(ConfirmImageInfo imageInfo) {
		this.imageInfo = imageInfo;
	}

	public String getThirdAccount() {
		return thirdAccount;
	}

	public void setThirdAccount(String thirdAccount) {
		this.thirdAccount = thirdAccount;
	}

	public String getGoodsCount() {
		return goodsCount;
	}

	public void setGoodsCount(String goodsCount) {
		this.goodsCount = goodsCount;
	}

	public DialogInfo getDialogInfo() {
		return dialogInfo;
	}

	public void setDialogInfo(DialogInfo dialogInfo) {
		this.dialogInfo = dialogInfo;
	}

	public String getPointType() {
		return pointType;
	}

	public void setPointType(String pointType) {
		this.pointType = pointType;
	}

	public String getBgType() {
		return bgType;
	}

	public void setBgType(String bgType) {
		this.bgType = bgType;
	}

	/**
	 * Also prints context and the nested objects through their own toString, so DialogInfo's
	 * filePath does not appear.
	 */
	@Override
	public String toString() {
		return "GetStaregeParam [context=" + context + ", amount=" + amount + ", cpMerchantId="
				+ cpMerchantId + ", goodsName=" + goodsName + ", goodsDes=" + goodsDes
				+ ", expandParam1=" + expandParam1 + ", expandParam2="
				+ expandParam2 + ", goodsPayPoint=" + goodsPayPoint + ", smsp=" + smsp
				+ ", imageInfo=" + imageInfo + ", thirdAccount=" + thirdAccount + ", goodsCount="
				+ goodsCount + ", dialogInfo=" + dialogInfo + ", pointType=" + pointType
				+ ", bgType=" + bgType + "]";
	}
}
