/*
 * A RedisTemplate subtype with no added members, which RedisFactoryContainer injects by this type.
 */
package com.cyvolio.channel.sms.redis;

import org.springframework.data.redis.core.RedisTemplate;

public class AutoSwitchRedisTemplateContainer<K, V> extends RedisTemplate<K, V> {
	
}
