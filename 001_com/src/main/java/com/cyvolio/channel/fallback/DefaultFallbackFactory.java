package com.cyvolio.channel.fallback;

import feign.hystrix.FallbackFactory;

/**
 * Ignores the cause, so every failure yields null.
 */
public class DefaultFallbackFactory implements FallbackFactory  {
	@Override
	public Object create(Throwable cause) {
		// no fallback instance is provided
		return null;
	}
}
