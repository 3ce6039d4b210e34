/*
 * Wraps one config value, which may be null, in an immutable, serialisable object.
 */
package com.cyvolio.channel.paycommon.configcache.vo;

import java.io.Serializable;

/**
 * Cached config value.
 */
public class CacheValue implements Serializable {
	private static final long serialVersionUID = -3324086126356813472L;

	private final String propertyValue;

	public CacheValue(String propertyValue) {
		this.propertyValue = propertyValue;
	}

	public String getPropertyValue() {
		return propertyValue;
	}

	@Override
	public String toString() {
		// Prints the raw value with no class name around it.
		return propertyValue;
	}
}
