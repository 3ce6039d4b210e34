/* Stand-in for the maker's memcached client (com.cyvolio.memcached.cached.client), the members 004 calls:
   handed on to the Whalin memcached client over the servers of the system property memcached.servers
   (host:port[,host:port...], default 127.0.0.1:11211). */
package com.cyvolio.memcached.cached.client;

import com.whalin.MemCached.SockIOPool;

import java.util.Map;

public class MemCachedClient {
    private static final String POOL = "cyvolio";

    private final com.whalin.MemCached.MemCachedClient client;

    public MemCachedClient() {
        SockIOPool pool = SockIOPool.getInstance(POOL);
        synchronized (MemCachedClient.class) {
            if (!pool.isInitialized()) {
                pool.setServers(System.getProperty("memcached.servers", "127.0.0.1:11211").split(","));
                pool.initialize();
            }
        }
        client = new com.whalin.MemCached.MemCachedClient(POOL);
    }

    public Object get(String key) {
        return client.get(key);
    }

    public boolean set(String key, Object value) {
        return client.set(key, value);
    }

    public boolean add(String key, Object value) {
        return client.add(key, value);
    }

    public boolean flushAll() {
        return client.flushAll();
    }

    public Map<String, Map<String, String>> stats() {
        return client.stats();
    }
}
