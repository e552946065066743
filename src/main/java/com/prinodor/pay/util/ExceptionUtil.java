/*
 * Renders a throwable's full printed stack trace as one String so it can be logged as a single
 * message.
 */
package com.prinodor.pay.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionUtil {

	/**
	 * 异常堆栈转为字符串
	 */
	public static String getStackTrace(Throwable t) {
		StringWriter writer = new StringWriter();
		t.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}
}
