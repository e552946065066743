/*
 * Runs the whole encrypted upload for AsyncHttpClient3R on its own thread. It resolves the host to
 * an IP, encrypts the text, then starts a POST on AsyncHttpClient3R's shared client. Because of
 * this, the DNS wait of up to DNS_WAIT_SECONDS and the encryption do not block the caller. The
 * listener hears back either directly from this thread, when encryption or request setup fails, or
 * later from RetryDecryptingUploadHandler.
 */
package com.prinodor.pay.http;

import android.content.Context;

import com.prinodor.pay.crypto.CryptoUtil;
import com.prinodor.pay.util.DnsCache;
import com.prinodor.pay.util.LoggerUtil;
import com.prinodor.pay.util.StringUtils;
import com.prinodor.pay.util.UrlUtil;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.apache.http.entity.StringEntity;

class EncryptedUploadThread extends Thread {
	private final String url;
	private final String plainText;
	private final UploadResultListener listener;
	private final Context context;
	
	EncryptedUploadThread(String url, String plainText, UploadResultListener listener, Context context) {
		this.url = url;
		this.plainText = plainText;
		this.listener = listener;
		this.context = context;
	}
	
	@Override
	public void run() {
		// finalUrl starts as the given URL and is rewritten only when an IP is found, so the
		// handler sees equal URLs when no IP was used.
		String finalUrl = url;
		String server = UrlUtil.getServer(finalUrl);
		String ip = null;
		try {
			ip = DnsCache.getIp(server);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(StringUtils.isNotEmpty(ip)) {
			finalUrl = UrlUtil.replaceServer(finalUrl, ip);
		} else {
			Future<String> future = UrlUtil.getIP(server);
			try {
				// The wait happens on this worker thread, not on the caller's thread.
				ip = future.get(AsyncHttpClient3R.DNS_WAIT_SECONDS, TimeUnit.SECONDS);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(StringUtils.isNotEmpty(ip)) {
				DnsCache.put(server, ip);
				finalUrl = UrlUtil.replaceServer(finalUrl, ip);
			}
		}
		
		String encryptedString = null;
		try {
			encryptedString = CryptoUtil.encrypt(plainText);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// An encryption failure is reported to the listener as RESULT_FAIL.
		if(StringUtils.isEmpty(encryptedString)) {
			listener.notify(AsyncHttpClient3R.RESULT_FAIL, null);
			return;
		}
		
		try {
			LoggerUtil.d("AsyncHttpClient", "finalUrl:" + finalUrl);
			StringEntity stringEntity = new StringEntity(encryptedString, "utf-8");
			// url is passed as the original so the handler can compare it with the rewritten
			// finalUrl.
			AsyncHttpClient3R.httpClient.post(context, finalUrl, null, stringEntity, "application/octet-stream", new RetryDecryptingUploadHandler(listener, url, finalUrl));
		} catch (Exception e) {
			e.printStackTrace();
			// Reporting here means the listener still hears back when building or starting the
			// post throws.
			listener.notify(AsyncHttpClient3R.RESULT_FAIL, null);
		}
	}

}
