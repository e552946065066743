/*
 * Holds three image paths, x and y positions for the sure and cancel images, and a scale value,
 * with no logic beyond accessors and toString.
 */
package com.prinodor.pay.http.protocol;

public class ConfirmImageInfo {

	private String mainImgPath;


	private String sureImgPath;
	/**
	 * Positions are boxed Integers, so unset ones read as null, and unboxing them would throw.
	 */
	private Integer sureImgX;
	private Integer sureImgY;
	private String cancelImgPath;
	private Integer cancelImgX;
	private Integer cancelImgY;
	/**
	 * scale is a primitive double, so it reads 0.0 until set instead of null.
	 */
	private double scale;


	/**
	 * Lists every field, printing null for unset paths and positions.
	 */
	@Override
	public String toString() {
		return "ConfirmImageInfo [mainImgPath=" + mainImgPath + ", sureImgPath=" + sureImgPath
				+ ", sureImgX=" + sureImgX + ", sureImgY=" + sureImgY + ", cancelImgPath="
				+ cancelImgPath + ", cancelImgX=" + cancelImgX + ", cancelImgY=" + cancelImgY
				+ ", scale=" + scale + "]";
	}

	public String getMainImgPath() {
		return mainImgPath;
	}

	public void setMainImgPath(String mainImgPath) {
		this.mainImgPath = mainImgPath;
	}

	public String getSureImgPath() {
		return sureImgPath;
	}

	public void setSureImgPath(String sureImgPath) {
		this.sureImgPath = sureImgPath;
	}

	public Integer getSureImgX() {
		return sureImgX;
	}

	public void setSureImgX(Integer sureImgX) {
		this.sureImgX = sureImgX;
	}

	public Integer getSureImgY() {
		return sureImgY;
	}

	public void setSureImgY(Integer sureImgY) {
		this.sureImgY = sureImgY;
	}

	public String getCancelImgPath() {
		return cancelImgPath;
	}

	public void setCancelImgPath(String cancelImgPath) {
		this.cancelImgPath = cancelImgPath;
	}

	public Integer getCancelImgX() {
		return cancelImgX;
	}

	public void setCancelImgX(Integer cancelImgX) {
		this.cancelImgX = cancelImgX;
	}

	public Integer getCancelImgY() {
		return cancelImgY;
	}

	public void setCancelImgY(Integer cancelImgY) {
		this.cancelImgY = cancelImgY;
	}

	public double getScale() {
		return scale;
	}

	public void setScale(double scale) {
		this.scale = scale;
	}

}
