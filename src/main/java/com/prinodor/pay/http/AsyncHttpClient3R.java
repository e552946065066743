/*
 * Offers the same three upload calls as AsyncHttpClient, but through its own shared loopj client
 * configured for up to three retries and paired with the Retry* handlers. The form and GET calls
 * resolve the host on the caller's thread. The encrypted call instead passes resolution,
 * encryption and posting to an EncryptedUploadThread and returns at once. The client and
 * DNS_WAIT_SECONDS are package-visible so that thread can reuse them.
 */
package com.prinodor.pay.http;

import android.content.Context;

import com.prinodor.pay.util.DnsCache;
import com.prinodor.pay.util.LoggerUtil;
import com.prinodor.pay.util.StringUtils;
import com.prinodor.pay.util.UrlUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;

public class AsyncHttpClient3R {
	private static final String TAG = "AsyncHttpClient";
	public static final int RESULT_SUCC = 0;
	public static final int RESULT_FAIL = 1;
	static final int DNS_WAIT_SECONDS = 10;
	
	/**
	 * This is a separate instance from the client in AsyncHttpClient, so the retry count set below
	 * applies only to requests made through this class and EncryptedUploadThread.
	 */
	static com.loopj.android.http.AsyncHttpClient httpClient = new com.loopj.android.http.AsyncHttpClient();

	static {
		//最大连接数
		httpClient.setMaxConnections(8);
		//time out in ms
		httpClient.setMaxRetriesAndTimeout(3, 8*1000);
	}
	
	/**
	 * Follows the same flow as AsyncHttpClient.uploadDyncReq, but uses RetryFormUploadHandler and
	 * this class's retrying client. It blocks for up to DNS_WAIT_SECONDS on a cache miss.
	 */
	public static void uploadDyncReq(Context context, String url, List<NameValuePair> list, UploadResultListener listener) {
		String server = UrlUtil.getServer(url);
		String ip = null;
		try {
			ip = DnsCache.getIp(server);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String finalUrl;
		if(StringUtils.isNotEmpty(ip)) {
			finalUrl = UrlUtil.replaceServer(url, ip);
		} else {
			Future<String> future = UrlUtil.getIP(server);
			try {
				ip = future.get(DNS_WAIT_SECONDS, TimeUnit.SECONDS);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(StringUtils.isNotEmpty(ip)) {
				DnsCache.put(server, ip);
				finalUrl = UrlUtil.replaceServer(url, ip);
			} else {
				// The unchanged URL tells the handler that no cached IP needs clearing.
				finalUrl = url;
			}
		}

		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, "utf-8");
			LoggerUtil.d(TAG, "finalUrl:" + finalUrl);
			httpClient.post(context, finalUrl, null, entity, "application/octet-stream", new RetryFormUploadHandler(listener, url, finalUrl));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * GET counterpart of uploadDyncReq; the listener receives the raw response text.
	 */
	public static void uploadDyncGetReq(Context context, String url, UploadResultListener listener) {
		String server = UrlUtil.getServer(url);
		String ip = null;
		try {
			ip = DnsCache.getIp(server);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String finalUrl;
		if(StringUtils.isNotEmpty(ip)) {
			finalUrl = UrlUtil.replaceServer(url, ip);
		} else {
			Future<String> future = UrlUtil.getIP(server);
			try {
				ip = future.get(DNS_WAIT_SECONDS, TimeUnit.SECONDS);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(StringUtils.isNotEmpty(ip)) {
				DnsCache.put(server, ip);
				finalUrl = UrlUtil.replaceServer(url, ip);
			} else {
				finalUrl = url;
			}
		}

		try {
			LoggerUtil.d(TAG, "finalUrl:" + finalUrl);
			httpClient.get(context, finalUrl, new RetryGetUploadHandler(listener, url, finalUrl));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns immediately. The listener is called later, either from the new thread or from the
	 * response handler, and never from within this call.
	 */
	public static void uploadDyncEncryptReq(Context context, String url, String plainText, UploadResultListener listener) {
		EncryptedUploadThread uploadThread = new EncryptedUploadThread(url, plainText, listener, context);
		uploadThread.start();
	}

	

}
