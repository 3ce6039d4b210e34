/*
 * KV handles read Redis on each access and never cache values. The Store is created lazily on
 * first use with double-checked locking. Bean-scoped keys are the bean's simple class name, a dot
 * and the key.
 */
package com.cyvolio.channel.config;

import com.cyvolio.channel.config.core.KV;
import com.cyvolio.channel.config.core.ListKV;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.Transaction;

/**
 * Entry of the config centre: global keys ({@link #kv(String)}, {@link #put(String, String)}) and
 * config beans ({@link #KVBean(Class)}), whose keys are named "BeanSimpleName.key". The values are
 * kept in Redis (system properties config.redis.host / config.redis.port, default
 * 127.0.0.1:6379) under "config:" + key, so every program sees the same values. The string
 * entries of the classpath file channel-config.properties are written once where a key is unset.
 */
public final class Config {
    private static final Logger logger = LoggerFactory.getLogger(Config.class);
    public static final String SEED_FILE = "channel-config.properties";

    /**
     * Holds one instance per config bean class, created on first request and kept for the JVM's
     * lifetime.
     */
    private static final Map<Class<?>, Object> beans = new ConcurrentHashMap<>();
    /**
     * volatile, so the double-checked locking in store() never hands out a Store that another
     * thread has only partly written.
     */
    private static volatile Store store;

    private Config() {
    }

    public static KV kv(String key) {
        // A global key is its own store key.
        return new KV(key, key);
    }

    public static KV kv(Class<?> beanType, String key) {
        // The handle reports the bare key but reads the prefixed key built by beanKey.
        return new KV(key, beanKey(beanType, key));
    }

    public static <T> ListKV<T> listKV(Class<?> beanType, String key) {
        return new ListKV<>(key, beanKey(beanType, key));
    }

    public static void put(String key, String value) {
        store().put(key, value);
    }

    public static void put(Class<?> beanType, String key, String value) {
        store().put(beanKey(beanType, key), value);
    }

    public static void putList(Class<?> beanType, String key, List<String> values) {
        store().putList(beanKey(beanType, key), values);
    }

    /**
     * The one instance of a config bean (a class with a no-argument constructor whose getters
     * return the KVs of its keys).
     */
    @SuppressWarnings("unchecked")
    public static <T> T KVBean(Class<T> beanType) {
        // computeIfAbsent creates each bean at most once, even under concurrent calls. A
        // constructor failure is wrapped and nothing is cached, so a later call retries.
        return (T) beans.computeIfAbsent(beanType, c -> {
            try {
                return c.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("can't create config bean " + c.getName(), e);
            }
        });
    }

    static String beanKey(Class<?> beanType, String key) {
        // For example, class Pay with key url becomes Pay.url.
        return beanType.getSimpleName() + "." + key;
    }

    public static Store store() {
        if (store == null) {
            synchronized (Config.class) {
                if (store == null) {
                    Store s = new Store(System.getProperty("config.redis.host", "127.0.0.1"),
                            Integer.getInteger("config.redis.port", 6379));
                    // Seeding runs before the field is assigned, so any thread that sees a Store
                    // sees it already seeded.
                    s.seed(SEED_FILE);
                    store = s;
                }
            }
        }
        return store;
    }

    /**
     * Redis-backed key/value store of the config centre.
     */
    public static final class Store {
        private static final String PREFIX = "config:";
        private final JedisPool pool;

        Store(String host, int port) {
            // The timeout is in milliseconds.
            this.pool = new JedisPool(new JedisPoolConfig(), host, port, 3000);
        }

        public String get(String key) {
            // try-with-resources returns the connection to the pool.
            try (Jedis j = pool.getResource()) {
                // Returns null when the key is absent.
                return j.get(PREFIX + key);
            }
        }

        public List<String> list(String key) {
            try (Jedis j = pool.getResource()) {
                // lrange from 0 to -1 reads the whole list, and an absent key gives an empty list.
                return new ArrayList<>(j.lrange(PREFIX + key, 0, -1));
            }
        }

        public void put(String key, String value) {
            try (Jedis j = pool.getResource()) {
                // A null value deletes the key, so a later get returns null.
                if (value == null) {
                    j.del(PREFIX + key);
                } else {
                    j.set(PREFIX + key, value);
                }
            }
        }

        /** replaces the whole list at once */
        public void putList(String key, List<String> values) {
            try (Jedis j = pool.getResource()) {
                // MULTI/EXEC applies the delete and the push together, so readers never see a
                // half-written list.
                Transaction t = j.multi();
                t.del(PREFIX + key);
                // A null or empty list leaves the key deleted, which list() then reads as empty.
                if (values != null && !values.isEmpty()) {
                    t.rpush(PREFIX + key, values.toArray(new String[0]));
                }
                t.exec();
            }
        }

        void seed(String resource) {
            try (InputStream in = Config.class.getClassLoader().getResourceAsStream(resource)) {
                if (in == null) {
                    return;
                }
                Properties p = new Properties();
                // Reads as UTF-8 rather than the ISO-8859-1 that Properties uses for raw streams.
                p.load(new java.io.InputStreamReader(in, "UTF-8"));
                try (Jedis j = pool.getResource()) {
                    for (String name : p.stringPropertyNames()) {
                        // setnx writes only keys that are unset, so values already changed in
                        // Redis survive a restart.
                        j.setnx(PREFIX + name, p.getProperty(name));
                    }
                }
                logger.info("config centre seeded with {} keys of {}", p.size(), resource);
            } catch (Exception e) {
                logger.error("can't seed config centre from " + resource, e);
            }
        }
    }
}
