package com.prinodor.pay.util;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class UrlUtil {
	/**
	 * A single worker thread means lookups queue and resolve one at a time.
	 */
	private static ExecutorService executor = Executors.newSingleThreadExecutor();

	/**
	 * 【 - ● DESC * 描述： getServer.*
	 *  * 参数： @param url *
	 * 参数： @return * 返回类型：String *
	 *  - ● */
	public static String getServer(String url) {
		// Invalid syntax throws IllegalArgumentException. A URL without a host returns null.
		return URI.create(url).getHost();
	}

	/**
	 * 【 - ● DESC * 描述： 获取域名对应的ip地址.*
	 *  * 参数： @param host *
	 * 参数： @return * 返回类型：Future<String> *
	 *  - ● */
	public static Future<String> getIP(String host) {
		// This is null if submission fails. A failed lookup surfaces from Future.get as an
		// ExecutionException.
		Future<String> future = null;
		try {
			HostAddressTask resolver = new HostAddressTask(host);
			future = executor.submit(resolver);
		} catch (Exception e) {
		}
		return future;
	}

	/**
	 * 【 - ● DESC * 描述： 替换服务器地址.*
	 *  * 参数： @param url * 参数： @param host * 参数： @return
	 * * 返回类型：String *
	 *  - ● */
	public static String replaceServer(String url, String host) {
		// A malformed URL is returned unchanged. Only the host is replaced, not the same text in
		// the path or query.
		try {
			URL u = new URL(url);
			String server = u.getHost();
			int start = url.indexOf(server, url.indexOf("//") + 2 + u.getAuthority().lastIndexOf('@') + 1);
			url = url.substring(0, start) + host + url.substring(start + server.length());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return url;
	}

}
