/*
 * Sends uploads through one shared loopj client after swapping the URL's host for an IP taken from
 * DnsCache or, on a cache miss, from UrlUtil.getIP. Each public method resolves the host first,
 * then builds its request: a form POST, a plain GET, or a POST of an encrypted string. It hands
 * the response handler both the original and the rewritten URL. The handler reports RESULT_SUCC or
 * RESULT_FAIL to the UploadResultListener and clears the cached IP when a request that used it
 * fails. Retries are set to zero here, unlike in AsyncHttpClient3R.
 */
package com.prinodor.pay.http;

import android.content.Context;

import com.prinodor.pay.crypto.CryptoUtil;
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
import org.apache.http.entity.StringEntity;

public class AsyncHttpClient {
	private static final String TAG = "AsyncHttpClient";
	public static final int RESULT_SUCC = 0;
	public static final int RESULT_FAIL = 1;
	/**
	 * The longest time, in seconds, that the caller's thread blocks on the UrlUtil.getIP future
	 * before it gives up and uses the URL unchanged.
	 */
	private static final int DNS_WAIT_SECONDS = 10;
	
	/**
	 * A single instance is shared by every call in this class, so the connection limit and timeout
	 * set below apply to all uploads together.
	 */
	private static com.loopj.android.http.AsyncHttpClient httpClient = new com.loopj.android.http.AsyncHttpClient();

	static {
		//最大连接数
		httpClient.setMaxConnections(8);
		//time out in ms
		httpClient.setMaxRetriesAndTimeout(0, 8*1000);
	}
	
	/**
	 * Posts the name/value pairs as a UTF-8 form entity. On a cache miss the caller's thread
	 * blocks for up to DNS_WAIT_SECONDS before the request is started.
	 */
	public static void uploadDyncReq(Context context, String url, List<NameValuePair> list, UploadResultListener listener) {
		String server = UrlUtil.getServer(url);
		String ip = null;
		try {
			// A lookup that throws is treated like a miss: ip stays null and the asynchronous
			// resolution below runs.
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
				// A timeout, interruption or failed lookup leaves ip null.
				ip = future.get(DNS_WAIT_SECONDS, TimeUnit.SECONDS);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(StringUtils.isNotEmpty(ip)) {
				// Only a non-empty result is cached, so a failed lookup is tried again on the next
				// call.
				DnsCache.put(server, ip);
				finalUrl = UrlUtil.replaceServer(url, ip);
			} else {
				// Keeping the unchanged URL makes originalUrl equal finalUrl, which tells the
				// handler there is no cache entry to clear on failure.
				finalUrl = url;
			}
		}

		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, "utf-8");
			LoggerUtil.d(TAG, "finalUrl:" + finalUrl);
			httpClient.post(context, finalUrl, null, entity, "application/octet-stream", new FormUploadHandler(listener, url, finalUrl));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses the same host resolution as uploadDyncReq, then starts a GET with no body; the response
	 * text reaches the listener unchanged.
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
			httpClient.get(context, finalUrl, new GetUploadHandler(listener, url, finalUrl));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Encrypts plainText with CryptoUtil and posts the ciphertext, and DecryptingUploadHandler
	 * decrypts the reply. Host resolution runs before encryption, so a failed encryption still
	 * pays the DNS wait.
	 */
	public static void uploadDyncEncryptReq(Context context, String url, String plainText, UploadResultListener listener) {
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
		
		String encryptedString = null;
		try {
			encryptedString = CryptoUtil.encrypt(plainText);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// If encryption fails or returns empty, the listener gets RESULT_FAIL.
		if(StringUtils.isEmpty(encryptedString)) {
			listener.notify(RESULT_FAIL, null);
			return;
		}
		
		try {
			LoggerUtil.d(TAG, "finalUrl:" + finalUrl);
			StringEntity stringEntity = new StringEntity(encryptedString, "utf-8");
			httpClient.post(context, finalUrl, null, stringEntity, "application/octet-stream", new DecryptingUploadHandler(listener, url, finalUrl));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	

}
