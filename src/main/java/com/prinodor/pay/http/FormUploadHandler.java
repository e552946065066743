/*
 * Turns the outcome of a form POST from AsyncHttpClient into a single listener call: RESULT_SUCC
 * with the raw body, or RESULT_FAIL with null. On failure, if the request went to an IP
 * substituted for the host, it clears that host's DnsCache entry so the next upload resolves the
 * host again.
 */
package com.prinodor.pay.http;

import com.prinodor.pay.util.DnsCache;
import com.prinodor.pay.util.LoggerUtil;
import com.prinodor.pay.util.StringUtils;
import com.prinodor.pay.util.UrlUtil;

import org.apache.http.Header;

class FormUploadHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
	private final UploadResultListener listener;
	private final String originalUrl;
	private final String finalUrl;
	
	FormUploadHandler(UploadResultListener listener, String originalUrl, String finalUrl) {
		this.listener = listener;
		this.originalUrl = originalUrl;
		this.finalUrl = finalUrl;
	}
	
	@Override
	public void onSuccess(int statusCode, String content) {
		super.onSuccess(statusCode, content);
		LoggerUtil.d("AsyncHttpClient", "uploadReq success statusCode:"+ statusCode + ",content:" + content);
		// The body is passed through without decoding, and an empty reply still counts as success.
		listener.notify(AsyncHttpClient.RESULT_SUCC, content);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error, String content) {
		super.onFailure(statusCode, headers, error, content);
		LoggerUtil.d("AsyncHttpClient", "uploadReq fail statusCode:"+ statusCode + ",content:" + content);
		// Equal URLs mean no substitution happened, so there is no cache entry to drop.
		if(!StringUtils.equals(originalUrl, finalUrl)) {
			DnsCache.clear(UrlUtil.getServer(originalUrl));
			listener.notify(AsyncHttpClient.RESULT_FAIL, null);
		} else {
			//没有使用从动态dns服务器获取到的ip，说明出错的不是动态dns服务器
			listener.notify(AsyncHttpClient.RESULT_FAIL, null);
		}
	}
}
