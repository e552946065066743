/*
 * Carries a second pay point's background image and its own Integer-keyed dialog text map, as a
 * plain bean nested inside GetStrategyResp's payPointInfo.
 */
package com.prinodor.pay.http.protocol;

import java.util.Map;

public class PayPoint {
	private String bgUrl2; // 第二计费点：背景图
	private Map<Integer,DialogText> dialogTextMap;

	public String getBgUrl2() {
		return bgUrl2;
	}

	public void setBgUrl2(String bgUrl2) {
		this.bgUrl2 = bgUrl2;
	}

	public Map<Integer, DialogText> getDialogTextMap() {
		return dialogTextMap;
	}

	public void setDialogTextMap(Map<Integer, DialogText> dialogTextMap) {
		this.dialogTextMap = dialogTextMap;
	}

	@Override
	public String toString() {
		// Wraps bgUrl2 in single quotes, so an unset value prints as 'null'.
		return "PayPoint{" +
				"bgUrl2='" + bgUrl2 + '\'' +
				", dialogTextMap=" + dialogTextMap +
				'}';
	}
}
