/*
 * Delivers the result of a GET made through AsyncHttpClient3R to the listener, with the raw body
 * on success and null on failure. A failed request that used a substituted IP clears that host's
 * cached IP, so later calls look the host up again instead of reusing it.
 */
package com.prinodor.pay.http;

import com.prinodor.pay.util.DnsCache;
import com.prinodor.pay.util.LoggerUtil;
import com.prinodor.pay.util.StringUtils;
import com.prinodor.pay.util.UrlUtil;

import org.apache.http.Header;

class RetryGetUploadHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
	private final UploadResultListener listener;
	private final String originalUrl;
	private final String finalUrl;
	
	RetryGetUploadHandler(UploadResultListener listener, String originalUrl, String finalUrl) {
		this.listener = listener;
		this.originalUrl = originalUrl;
		this.finalUrl = finalUrl;
	}
	
	@Override
	public void onSuccess(int statusCode, String content) {
		super.onSuccess(statusCode, content);
		LoggerUtil.d("AsyncHttpClient", "uploadReq success statusCode:"+ statusCode + ",content:" + content);
		// The response text is forwarded unchanged under RESULT_SUCC.
		listener.notify(AsyncHttpClient3R.RESULT_SUCC, content);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error, String content) {
		super.onFailure(statusCode, headers, error, content);
		LoggerUtil.d("AsyncHttpClient", "uploadReq fail statusCode:"+ statusCode + ",content:" + content);
		// A rewritten URL means a cached IP was in use, so that entry is dropped; RESULT_FAIL is
		// sent in both branches.
		if(!StringUtils.equals(originalUrl, finalUrl)) {
			DnsCache.clear(UrlUtil.getServer(originalUrl));
			listener.notify(AsyncHttpClient3R.RESULT_FAIL, null);
		} else {
			//没有使用从动态dns服务器获取到的ip，说明出错的不是动态dns服务器
			listener.notify(AsyncHttpClient3R.RESULT_FAIL, null);
		}
	}
}
