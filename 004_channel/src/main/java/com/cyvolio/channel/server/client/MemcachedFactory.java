/*
 * Lazily holds one shared MemCachedClient. getClientInstance creates it on first use, and if
 * construction throws it logs the error and returns null.
 */
package com.cyvolio.channel.server.client;

import com.cyvolio.memcached.cached.client.MemCachedClient;

import org.apache.log4j.Logger;

public class MemcachedFactory {
	private static Logger logger = Logger.getLogger(MemcachedFactory.class);

	private static MemCachedClient mcc = null;

	public static MemCachedClient getClientInstance() {
		try {
			if (mcc == null) {
				mcc = new MemCachedClient();
			}
		} catch (Exception e) {
			logger.error("get Memcached client instance error", e);
		}
		return mcc;
	}

	private MemcachedFactory() {
	}
}
