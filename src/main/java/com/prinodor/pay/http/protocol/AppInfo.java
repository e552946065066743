package com.prinodor.pay.http.protocol;

/**
 * One installed app, as the host lists it in reportAppInfoReq's JSON. Gson fills and writes the
 * fields.
 */
public class AppInfo {
	private String packageName;
	private String appName;
	private String appVersion;
}
