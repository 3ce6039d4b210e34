/*
 * Rotates round-robin through every injected RedisConnectionFactory and points the injected
 * AutoSwitchRedisTemplateContainer at the chosen one. An atomic counter lets only one thread
 * advance per round, and the chosen factory is kept in an atomic reference. afterPropertiesSet
 * seeds that reference with the template's own factory.
 */
package com.cyvolio.channel.sms.redis;

import com.cyvolio.channel.sms.util.AopTargetUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.connection.RedisConnectionFactory;

public class RedisFactoryContainer <K, V> implements InitializingBean {
	private static final Logger logger = LoggerFactory.getLogger(RedisFactoryContainer.class);

	@Autowired
	private List<RedisConnectionFactory> factories;

	@Autowired
	private AutoSwitchRedisTemplateContainer<K, V> redisTemplate;

	private AtomicReference<RedisConnectionFactory> currentFactoryRef = new AtomicReference<RedisConnectionFactory>();

	private AtomicLong index = new AtomicLong();

	/**
	 * A compare-and-set loop claims the next index, so that only one thread performs each switch.
	 */
	public RedisConnectionFactory nextFactory() throws Exception {
		long current;
		long n;
		for (;;) {
			current = index.get();
			if (current < 0) {
				current = 0;
			}
			// If another thread advanced the index after it was read, that thread's switch is
			// returned instead of switching a second time.
			if (current < index.get()) {
				return currentFactoryRef.get();
			}

			n = current + 1;
			if (index.compareAndSet(current, n)) {
				break;
			}
		}
		System.out.println("factories ===== " + factories);
		
		
		// The new index is used, so the first switch from index 0 to 1 picks factories[1]. With
		// three factories the picks run 1, 2, 0, 1.
		long i = n % factories.size();
		RedisConnectionFactory next = factories.get((int) i);
		next = (RedisConnectionFactory) AopTargetUtils.getTarget(next);
		RedisConnectionFactory pre = currentFactoryRef.getAndSet(next);

		try {
			// Opening and closing a connection probes the new factory. A failure is only logged,
			// and the switch still goes ahead.
			next.getConnection().close();
		} catch (Exception e) {
			logger.error("", e);
		}

		redisTemplate.setConnectionFactory(next);
		logger.warn("Switch to next redis factory success! pre: {} to: {}", pre, next);

		return next;
	}

	@Override
	public void afterPropertiesSet() {
		try {
			currentFactoryRef.set(redisTemplate.getConnectionFactory());
		} catch (Exception e) {
			logger.error("", e);
		}
	}

}
