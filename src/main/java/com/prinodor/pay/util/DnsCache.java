/*
 * Process-wide map from a server name to an IP text, shared by all threads through static methods.
 */
package com.prinodor.pay.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 域名与其ip的缓存。
 */
public class DnsCache {
	/**
	 * ConcurrentHashMap rejects null keys and values, so null for server or ip throws
	 * NullPointerException.
	 */
	private static final Map<String, String> cache = new ConcurrentHashMap<String, String>();

	public static String getIp(String server) {
		return cache.get(server);
	}

	public static void put(String server, String ip) {
		cache.put(server, ip);
	}

	public static void clear(String server) {
		cache.remove(server);
	}
}
