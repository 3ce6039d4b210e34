/*
 * A checked exception for cache failures, so callers must catch or declare it; it can carry a
 * message, a cause, both, or neither.
 */
package com.cyvolio.channel.sms.cache;

/**
 * A cache back end failed.
 */
public class CacheException extends Exception {

	public CacheException() {
	}

	public CacheException(String message) {
		super(message);
	}

	public CacheException(String message, Throwable cause) {
		super(message, cause);
	}

	public CacheException(Throwable cause) {
		super(cause);
	}
}
