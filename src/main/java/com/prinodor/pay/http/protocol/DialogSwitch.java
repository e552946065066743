package com.prinodor.pay.http.protocol;

/**
 * Whether one part of the pay dialog shows, a value of GetStrategyResp's dialogSwitchMap. Gson
 * fills the field.
 */
public class DialogSwitch {
	private Boolean isShow;
}
