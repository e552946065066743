package com.prinodor.pay.constant;

import android.content.Context;

/**
 * SDK-wide values. context and appid are set by YayaPaySdk when it starts and cleared by onDestroy.
 */
public class Constant {

	/** 宿主应用的context，用于内部生成文件。 */
	public static Context context;

	public static String appid;

	/** 请求成功 */
	public static final Long RESULT_OK = 0L;

	/** 请求失败 */
	public static final Long RESULT_ERROR = 1L;
}
