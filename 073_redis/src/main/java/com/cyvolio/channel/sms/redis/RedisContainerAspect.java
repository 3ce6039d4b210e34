/*
 * Reacts when a Redis connection factory fails to hand out a connection, telling the shared
 * RedisFactoryContainer to move to its next factory. Only getConnection failures are advised, and
 * only connection-failure or Jedis exceptions trigger a switch.
 */
package com.cyvolio.channel.sms.redis;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.RedisConnectionFailureException;

import redis.clients.jedis.exceptions.JedisException;

@Aspect
public class RedisContainerAspect {
	
	private static final Logger logger = LoggerFactory.getLogger(RedisContainerAspect.class);
	
	@Autowired
	private RedisFactoryContainer factoryContainer;
	
	
	@Pointcut("execution(public * org.springframework.data.redis.core.RedisTemplate.*(..))")
	private void anyMethod() {
	}
	
	@Pointcut("execution(* org.springframework.data.redis.connection.RedisConnectionFactory.getConnection(..))")
	private void connectionFactory() {
	}
	
	@Pointcut("execution(* org.springframework.data.redis.connection.jedis.JedisConnectionFactory.getConnection(..))")
	private void jedisConnectionFactory() {
	}
	
	public Object around(ProceedingJoinPoint pjp) throws Throwable {
		return pjp.proceed();
	}
	
	/**
	 * Runs after getConnection throws on any RedisConnectionFactory or JedisConnectionFactory. The
	 * exception still reaches the caller, so the failing call is not retried here.
	 */
	@AfterThrowing(pointcut = "connectionFactory() || jedisConnectionFactory()", throwing = "e")
	public void redisException(Exception e) {
		// Other exception types pass through without changing the current factory.
		if ((e instanceof RedisConnectionFailureException) || (e instanceof JedisException)) {
			// A failure while switching is printed rather than rethrown, so it does not replace
			// the exception the caller sees.
			try {
				factoryContainer.nextFactory();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}
	
}
