/*
 * Holds the server's reply to a strategy request as a plain mutable bean: a no-argument
 * constructor, then one getter and setter per field, with no validation or logic between them.
 * Payment identity and amount, goods details, channel flags, dialog and button styling, contact
 * numbers and a nested PayPoint all travel together in one object. Four fields start with defaults
 * (result, isDownLoad, showDeleteBtn and payTipTextSize), and every other field stays null until
 * its setter runs. toString prints the whole object for logging.
 */
package com.prinodor.pay.http.protocol;

import com.prinodor.pay.constant.Constant;

import java.util.Map;

public class GetStrategyResp {
	/**
	 * Keyed by Integer. The setter stores the caller's map reference and the getter hands back
	 * that same reference, so a change made on either side is seen by both.
	 */
	private Map<Integer, DialogText> dialogTextMap;

	/**
	 * Kept separate from dialogTextMap even though it uses the same Integer keys. Nothing here
	 * checks that the two maps hold matching keys.
	 */
	private Map<Integer, DialogSwitch> dialogSwitchMap;

	/**
	 * A nested PayPoint object, distinct from the String payPoint field below, which holds only a
	 * code.
	 */
	private PayPoint payPointInfo;

	/**
	 * Starts at Constant.RESULT_OK, so a response that is built and returned without calling
	 * setResult already reports that value.
	 */
	private Long result = Constant.RESULT_OK;// 支付结果

	/**
	 * A boxed Integer, so a missing amount stays null rather than 0. Unboxing it while it is unset
	 * throws a NullPointerException.
	 */
	private Integer amount; // 金额

	private String payer;// 计费点运营商代码

	private String payPoint;// 计费点代码

	private String merchantId;// 支付平台商户id

	private String msg;// 支付结果描述

	/**
	 * A Byte rather than a boolean, so the 0/1 code is held as a number and null can show that the
	 * flag was never set. The same holds for isSupportThirdPay.
	 */
	private Byte isSupportSms;// 是否支持短信支付通道 0-不支持 1：支持

	private Byte isSupportThirdPay;// 是否支持第三方支付通道 0-不支持 1:支持

	private String cpMerchantId; // cp商户ID

	private String goodsName; // 商品名称

	private String goodsDes; // 商品描述

	private String goodsPayPoint; // 商品支付点

	private ConfirmImageInfo imageInfo; // 确认支付页底部图片与权重

	private String thirdAccount; // 第三方支付账号

	/**
	 * Held as a String, unlike the numeric amount, so the count is neither parsed nor
	 * range-checked here.
	 */
	private String goodsCount;// 购买商品数量

	private DialogInfo dialogInfo; // 是否显示两次确认支付

	private String pointType; // 计费点类型

	private String bgUrl;// 背景图url 或 颜色值

	private String bgType;// 0 表示 颜色值，1 表示 图片

	/**
	 * Defaults to false, while isShowDialog has no default, so only this flag is non-null on a
	 * freshly built object.
	 */
	private Boolean isDownLoad = false;// 是否已下载

	private Boolean isShowDialog;// 是否显示二次确认

	private String qqNum1; // QQ号

	private String qqNum2;

	private String phoneNum1; // 电话号码

	private String phoneNum2;

	private String txtColor;// 文字颜色

	private String text; // 文字描述

	private String themeType;// 主题颜色

	private String btnImgUrl; // 颜色或图片url

	/**
	 * Stored as a String, so the four position codes are the characters 0 to 3 and not ints.
	 */
	private String btnLocation; // 按钮位置 0 左上角 1 右上角 2 左下角 3 右下角

	private Boolean showDeleteBtn = true; // 是否显示删除按钮

	/**
	 * The default of 10 applies only until setPayTipTextSize runs. Passing null replaces it with
	 * null, not with 10, and showDeleteBtn's default of true behaves the same way.
	 */
	private Integer payTipTextSize = 10; // 文本大小

	/**
	 * This is the sole constructor. The explicit super() matches what Java inserts anyway, so all
	 * setup comes from field initializers and later setter calls.
	 */
	public GetStrategyResp() {
		super();
	}

	public Map<Integer, DialogText> getDialogTextMap() {
		return dialogTextMap;
	}

	public void setDialogTextMap(Map<Integer, DialogText> dialogTextMap) {
		this.dialogTextMap = dialogTextMap;
	}

	public Map<Integer, DialogSwitch> getDialogSwitchMap() {
		return dialogSwitchMap;
	}

	public void setDialogSwitchMap(Map<Integer, DialogSwitch> dialogSwitchMap) {
		this.dialogSwitchMap = dialogSwitchMap;
	}

	public PayPoint getPayPointInfo() {
		return payPointInfo;
	}

	public void setPayPointInfo(PayPoint payPointInfo) {
		this.payPointInfo = payPointInfo;
	}

	public Boolean getShowDeleteBtn() {
		return showDeleteBtn;
	}

	public void setShowDeleteBtn(Boolean showDeleteBtn) {
		this.showDeleteBtn = showDeleteBtn;
	}

	public Integer getPayTipTextSize() {
		return payTipTextSize;
	}

	public void setPayTipTextSize(Integer payTipTextSize) {
		this.payTipTextSize = payTipTextSize;
	}

	public String getBtnImgUrl() {
		return btnImgUrl;
	}

	public void setBtnImgUrl(String btnImgUrl) {
		this.btnImgUrl = btnImgUrl;
	}

	public String getBtnLocation() {
		return btnLocation;
	}

	public void setBtnLocation(String btnLocation) {
		this.btnLocation = btnLocation;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * For a Boolean wrapper getter named this way, JavaBeans introspection derives the property
	 * name isShowDialog, which matches the field. getIsDownLoad maps to isDownLoad the same way.
	 */
	public Boolean getIsShowDialog() {
		return isShowDialog;
	}

	public void setIsShowDialog(Boolean isShowDialog) {
		this.isShowDialog = isShowDialog;
	}

	public String getQqNum1() {
		return qqNum1;
	}

	public void setQqNum1(String qqNum1) {
		this.qqNum1 = qqNum1;
	}

	public String getQqNum2() {
		return qqNum2;
	}

	public void setQqNum2(String qqNum2) {
		this.qqNum2 = qqNum2;
	}

	public String getPhoneNum1() {
		return phoneNum1;
	}

	public void setPhoneNum1(String phoneNum1) {
		this.phoneNum1 = phoneNum1;
	}

	public String getPhoneNum2() {
		return phoneNum2;
	}

	public void setPhoneNum2(String phoneNum2) {
		this.phoneNum2 = phoneNum2;
	}

	public String getTxtColor() {
		return txtColor;
	}

	public void setTxtColor(String txtColor) {
		this.txtColor = txtColor;
	}

	public Boolean getIsDownLoad() {
		return isDownLoad;
	}

	public void setIsDownLoad(Boolean isDownLoad) {
		this.isDownLoad = isDownLoad;
	}

	public String getBgType() {
		return bgType;
	}

	public void setBgType(String bgType) {
		this.bgType = bgType;
	}

	public String getBgUrl() {
		return bgUrl;
	}

	public void setBgUrl(String bgUrl) {
		this.bgUrl = bgUrl;
	}

	public String getPointType() {
		return pointType;
	}

	public void setPointType(String pointType) {
		this.pointType = pointType;
	}

	public DialogInfo getDialogInfo() {
		return dialogInfo;
	}

	public void setDialogInfo(DialogInfo dialogInfo) {
		this.dialogInfo = dialogInfo;
	}

	public String getGoodsCount() {
		return goodsCount;
	}

	public void setGoodsCount(String goodsCount) {
		this.goodsCount = goodsCount;
	}

	public String getThirdAccount() {
		return thirdAccount;
	}

	public void setThirdAccount(String thirdAccount) {
		this.thirdAccount = thirdAccount;
	}

	public ConfirmImageInfo getImageInfo() {
		return imageInfo;
	}

	public void setImageInfo(ConfirmImageInfo imageInfo) {
		this.imageInfo = imageInfo;
	}

	public String getGoodsPayPoint() {
		return goodsPayPoint;
	}

	public void setGoodsPayPoint(String goodsPayPoint) {
		this.goodsPayPoint = goodsPayPoint;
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

	public Byte getIsSupportThirdPay() {
		return isSupportThirdPay;
	}

	public void setIsSupportThirdPay(Byte isSupportThirdPay) {
		this.isSupportThirdPay = isSupportThirdPay;
	}

	public Byte getIsSupportSms() {
		return isSupportSms;
	}

	public void setIsSupportSms(Byte isSupportSms) {
		this.isSupportSms = isSupportSms;
	}

	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public Long getResult() {
		return result;
	}

	/**
	 * Overwrites the RESULT_OK default. Passing null leaves result null.
	 */
	public void setResult(Long result) {
		this.result = result;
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

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getThemeType() {
		return themeType;
	}

	public void setThemeType(String themeType) {
		this.themeType = themeType;
	}

	/**
	 * Prints every field as a bracketed name=value list, in an order that differs from the
	 * declarations. Nested objects and maps use their own toString, and unset fields appear as
	 * null, for example amount=null. A field added to the class must also be added here by hand to
	 * show up.
	 */
	@Override
	public String toString() {
		return "GetStrategyResp [amount=" + amount + ", result=" + result
				+ ", payer=" + payer + ", payPoint=" + payPoint
				+ ", merchantId=" + merchantId + ", msg=" + msg
				+ ", isSupportSms=" + isSupportSms + ", isSupportThirdPay="
				+ isSupportThirdPay + ", cpMerchantId=" + cpMerchantId
				+ ", goodsName=" + goodsName + ", goodsDes=" + goodsDes
				+ ", goodsPayPoint=" + goodsPayPoint + ", imageInfo="
				+ imageInfo + ", thirdAccount=" + thirdAccount
				+ ", goodsCount=" + goodsCount + ", dialogInfo=" + dialogInfo
				+ ", pointType=" + pointType + ", bgUrl=" + bgUrl
				+ ", bgType=" + bgType + ", isDownLoad=" + isDownLoad
				+ ", isShowDialog=" + isShowDialog + ", qqNum1=" + qqNum1
				+ ", qqNum2=" + qqNum2 + ", phoneNum1=" + phoneNum1
				+ ", phoneNum2=" + phoneNum2 + ", txtColor=" + txtColor
				+ ", text=" + text + ", themeType=" + themeType
				+ ", btnImgUrl=" + btnImgUrl + ", btnLocation=" + btnLocation
				+ ", showDeleteBtn=" + showDeleteBtn + ", payTipTextSize="
				+ payTipTextSize + ", dialogTextMap=" + dialogTextMap
				+ ", dialogSwitchMap=" + dialogSwitchMap + ", payPointInfo="
				+ payPointInfo + "]";
	}

}
