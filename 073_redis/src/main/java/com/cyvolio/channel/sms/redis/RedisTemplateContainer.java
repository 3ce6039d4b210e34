/*
 * Rotates round-robin through every injected RedisTemplate and keeps the chosen one in an atomic
 * reference that getTemplate returns. An atomic counter lets one thread advance per round while
 * concurrent callers get the current template. afterPropertiesSet loads the first template when
 * none is set.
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
import org.springframework.data.redis.core.RedisTemplate;

public class RedisTemplateContainer <K, V> implements InitializingBean {
	private static final Logger logger = LoggerFactory.getLogger(RedisTemplateContainer.class);
	
	@Autowired
	private List<RedisTemplate<K, V>> redisTemplates;
	
	private AtomicReference<RedisTemplate<K, V>> currentTemplateRef = new AtomicReference<RedisTemplate<K, V>>();
	
	private AtomicLong index = new AtomicLong();
	
    /**
     * Claims the next index with compare-and-set. A caller that finds the index already moved
     * returns the template another thread chose.
     */
    public RedisTemplate<K, V> nextTemplate() throws Exception {
        long current;
        long n;
        for (;;) {
			current = index.get();
			if (current < 0) {
				current = 0;
			}
			if (current < index.get()) {
				return currentTemplateRef.get();
			}
			
			n = current + 1;
			if (index.compareAndSet(current, n)) {
				break;
			}
        }
        
        System.out.println("redisTemplates ===== " + redisTemplates);
        // The pre-increment value is used, so the first call from index 0 picks redisTemplates[0].
        // With three templates the calls pick 0, 1, 2, 0.
        long i = current % redisTemplates.size();
        RedisTemplate<K, V> next = redisTemplates.get((int) i);
        // Unwraps an AOP proxy so the reference holds the target template.
        next = (RedisTemplate<K, V>) AopTargetUtils.getTarget(next);
        
        RedisTemplate<K, V> pre = currentTemplateRef.getAndSet(next);
        
        logger.warn("Switch to next redis template success! pre: {} to: {}", pre, next);
        return next;
    }

    public List<RedisTemplate<K, V>> getRedisTemplates() {
		return redisTemplates;
	}

	public void setRedisTemplates(List<RedisTemplate<K, V>> redisTemplates) {
		this.redisTemplates = redisTemplates;
	}

	/**
	 * Returns null until nextTemplate has run once.
	 */
	public RedisTemplate<K, V> getTemplate() {
		return currentTemplateRef.get();
	}

	@Override
	public void afterPropertiesSet() {
		try {
			// Loads a template only when none has been chosen yet. Errors are printed and startup
			// continues.
			if (currentTemplateRef.get() == null ) {
				// 加载一次
				nextTemplate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
