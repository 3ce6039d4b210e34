/*
 * Command-line tool that empties the shared cache client obtained from MemcachedFactory and then
 * logs that client's stats.
 */
package com.cyvolio.channel.server.client;

import com.cyvolio.memcached.cached.client.MemCachedClient;

import org.apache.log4j.Logger;

public class FlushCached {
	
	private static Logger logger = Logger.getLogger(FlushCached.class);

	public static void main(String[] args) {
		MemCachedClient client = MemcachedFactory.getClientInstance();
		client.flushAll();
		logger.info("Memcached status : " + client.stats());
	}
}
