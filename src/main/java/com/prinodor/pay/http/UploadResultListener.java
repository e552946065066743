/*
 * Receives RESULT_SUCC or RESULT_FAIL plus the response text, which is null on failure.
 */
package com.prinodor.pay.http;

public interface UploadResultListener {
	void notify(int result, String content);
}
