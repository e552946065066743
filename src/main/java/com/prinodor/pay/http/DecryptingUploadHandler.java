/*
 * Handles the reply to an encrypted POST made by AsyncHttpClient. On success it decrypts the body
 * with CryptoUtil and passes the plaintext to the listener; on failure it reports RESULT_FAIL.
 * Holding both the original and the IP-rewritten URL lets it drop the host's cached IP when a
 * request that used that IP fails, so the next call resolves the host again.
 */
package com.prinodor.pay.http;

import com.prinodor.pay.crypto.CryptoUtil;
import com.prinodor.pay.util.DnsCache;
import com.prinodor.pay.util.LoggerUtil;
import com.prinodor.pay.util.StringUtils;
import com.prinodor.pay.util.UrlUtil;

import org.apache.http.Header;

class DecryptingUploadHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
	private final UploadResultListener listener;
	private final String originalUrl;
	private final String finalUrl;
	
	DecryptingUploadHandler(UploadResultListener listener, String originalUrl, String finalUrl) {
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
			// An empty or null body is passed on without decryption, so the listener can receive
			// RESULT_SUCC with empty or null content.
			if(StringUtils.isNotEmpty(content)) {
				plainText = CryptoUtil.decrypt(content);
			} else {
				plainText = content;
			}
		} catch (Exception e) {
			LoggerUtil.d("AsyncHttpClient", "解密异常");
			e.printStackTrace();
			// A body that cannot be decrypted counts as a failure even though the HTTP call
			// succeeded.
			listener.notify(AsyncHttpClient.RESULT_FAIL, null);
			return;
		}
		listener.notify(AsyncHttpClient.RESULT_SUCC, plainText);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error, String content) {
		super.onFailure(statusCode, headers, error, content);
		LoggerUtil.d("AsyncHttpClient", "uploadReq fail statusCode:"+ statusCode + ",content:" + content);
		// Different URLs mean an IP replaced the host; clearing that entry forces a fresh lookup
		// next time. Both branches report RESULT_FAIL.
		if(!StringUtils.equals(originalUrl, finalUrl)) {
			DnsCache.clear(UrlUtil.getServer(originalUrl));
			listener.notify(AsyncHttpClient.RESULT_FAIL, null);
		} else {
			//没有使用从动态dns服务器获取到的ip，说明出错的不是动态dns服务器
			listener.notify(AsyncHttpClient.RESULT_FAIL, null);
		}
	}
}
