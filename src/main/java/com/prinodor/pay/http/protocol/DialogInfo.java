/*
 * Holds price, time limit, title, goods fields, contact numbers, display text, colour, a file path
 * and two flags, with no logic beyond accessors and toString.
 */
package com.prinodor.pay.http.protocol;

public class DialogInfo {

	/**
	 * The numeric fields are boxed Integers and stay null until set.
	 */
	private Integer price;
	private Integer limitTime;
	private String title;
	private String goodsDes;
	private Integer goodsNum;
	/**
	 * Contact numbers are kept as strings, so leading zeros and symbols are preserved.
	 */
	private String qqNum1;
	private String qqNum2;
	private String phoneNum;
	/**
	 * Both Boolean flags start as false rather than null, but their setters accept null.
	 */
	private Boolean isVip = false;
	private String text;
	private String textColor;
	private Boolean isTypePhone = false;
	private String filePath;
	
	
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	/**
	 * Returns a boxed Boolean, so unboxing it in a condition throws if setTypePhone was given
	 * null.
	 */
	public Boolean isTypePhone() {
		return isTypePhone;
	}
	public void setTypePhone(Boolean isTypePhone) {
		this.isTypePhone = isTypePhone;
	}
	public String getTextColor() {
		return textColor;
	}
	public void setTextColor(String textColor) {
		this.textColor = textColor;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public Boolean getIsVip() {
		return isVip;
	}
	public void setIsVip(Boolean isVip) {
		this.isVip = isVip;
	}
	public String getPhoneNum() {
		return phoneNum;
	}
	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
	public Integer getPrice() {
		return price;
	}
	public void setPrice(Integer price) {
		this.price = price;
	}
	public Integer getLimitTime() {
		return limitTime;
	}
	public void setLimitTime(Integer limitTime) {
		this.limitTime = limitTime;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getGoodsDes() {
		return goodsDes;
	}
	public void setGoodsDes(String goodsDes) {
		this.goodsDes = goodsDes;
	}
	public Integer getGoodsNum() {
		return goodsNum;
	}
	public void setGoodsNum(Integer goodsNum) {
		this.goodsNum = goodsNum;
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
	/**
	 * filePath is the only field left out of this string.
	 */
	@Override
	public String toString() {
		return "DialogInfo [price=" + price + ", limitTime=" + limitTime + ", title="
				+ title + ", goodsDes=" + goodsDes + ", goodsNum=" + goodsNum + ", qqNum1=" + qqNum1
				+ ", qqNum2=" + qqNum2 + ", phoneNum=" + phoneNum + ", isVip=" + isVip + ", text="
				+ text + ", textColor=" + textColor + ", isTypePhone=" + isTypePhone + "]";
	}

}
