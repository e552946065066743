/*
 * Decrypts the reply to an encrypted POST sent by EncryptedUploadThread on AsyncHttpClient3R's
 * retrying client. It then tells the listener RESULT_SUCC with the plaintext, or RESULT_FAIL with
 * null. On failure it drops the host's cached IP when the request used one, so the next call
 * resolves the host again. It reports with AsyncHttpClient3R's result codes, which have the same
 * values as AsyncHttpClient's.
 */
package com.prinodor.pay.http;

import com.prinodor.pay.crypto.CryptoUtil;
import com.prinodor.pay.util.DnsCache;
import com.prinodor.pay.util.LoggerUtil;
import com.prinodor.pay.util.StringUtils;
import com.prinodor.pay.util.UrlUtil;

import org.apache.http.Header;

class RetryDecryptingUploadHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
	private final UploadResultListener listener;
	private final String originalUrl;
	private final String finalUrl;
	
	RetryDecryptingUploadHandler(UploadResultListener listener, String originalUrl, String finalUrl) {
		this.listener = listener;
		this.originalUrl = originalUrl;
		this.finalUrl = finalUrl;
	}
	
	@Override
	public void onSuccess(int statusCode, String content) {
		super.onSuccess(statusCode, content);
		String plainText;
		LoggerUtil.d("AsyncHttpClient", "uploadReq success statusCode:"+ statusCode + ",content:" + content);
		try {
			// Empty or null bodies skip decryption and reach the listener unchanged as a success.
			if(StringUtils.isNotEmpty(content)) {
				plainText = CryptoUtil.decrypt(content);
			} else {
				plainText = content;
			}
		} catch (Exception e) {
			LoggerUtil.d("AsyncHttpClient", "解密异常");
			e.printStackTrace();
			// A decryption error turns an HTTP success into RESULT_FAIL.
			listener.notify(AsyncHttpClient3R.RESULT_FAIL, null);
			return;
		}
		listener.notify(AsyncHttpClient3R.RESULT_SUCC, plainText);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error, String content) {
		super.onFailure(statusCode, headers, error, content);
		LoggerUtil.d("AsyncHttpClient", "uploadReq fail statusCode:"+ statusCode + ",content:" + content);
		// A mismatch between the original and final URL shows that an IP was substituted, so its
		// cache entry is cleared before failure is reported.
		if(!StringUtils.equals(originalUrl, finalUrl)) {
			DnsCache.clear(UrlUtil.getServer(originalUrl));
			listener.notify(AsyncHttpClient3R.RESULT_FAIL, null);
		} else {
			//没有使用从动态dns服务器获取到的ip，说明出错的不是动态dns服务器
			listener.notify(AsyncHttpClient3R.RESULT_FAIL, null);
		}
	}
}
