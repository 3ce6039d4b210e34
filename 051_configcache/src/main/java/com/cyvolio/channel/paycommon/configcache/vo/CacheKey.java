/*
 * An immutable, serialisable two-part key whose equality and hash both use groupId and
 * propertyKey, so it can serve as a map key.
 */
package com.cyvolio.channel.paycommon.configcache.vo;

import java.io.Serializable;

/**
 * Cache key of one config value: group id and property key.
 */
public class CacheKey implements Serializable {
	private static final long serialVersionUID = 5829418127643319041L;

	private final String groupId;
	private final String propertyKey;

	public CacheKey(String groupId, String propertyKey) {
		this.groupId = groupId;
		this.propertyKey = propertyKey;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getPropertyKey() {
		return propertyKey;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof CacheKey)) {
			return false;
		}
		CacheKey k = (CacheKey) o;
		// Null-safe: two keys with null groupIds and equal propertyKeys are equal.
		return java.util.Objects.equals(groupId, k.groupId) && java.util.Objects.equals(propertyKey, k.propertyKey);
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hash(groupId, propertyKey);
	}

	@Override
	public String toString() {
		// For display only; the keys ("a:b","c") and ("a","b:c") both print a:b:c but are not
		// equal.
		return groupId + ":" + propertyKey;
	}
}
