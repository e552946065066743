package com.prinodor.pay.http.protocol;

/**
 * One text of the pay dialog, a value of GetStrategyResp's dialogTextMap. Gson fills the fields.
 */
public class DialogText {
	private String text;
	private String textColor;
}
