/*
 * Holds one cache entry as three strings: a group, a name within that group, and a value. equals
 * and hashCode use all three fields and treat nulls safely, so two entries are equal only when
 * group, name and value all match.
 */
package com.cyvolio.channel.sms.cache.vo;

/**
 * One cached value: a field (name) of a group (a hash in Redis).
 */
public class Cache {
	private String cacheGroup;
	private String cacheName;
	private String cacheValue;

	public Cache() {
	}

	public Cache(String cacheGroup, String cacheName, String cacheValue) {
		this.cacheGroup = cacheGroup;
		this.cacheName = cacheName;
		this.cacheValue = cacheValue;
	}

	public String getCacheGroup() {
		return cacheGroup;
	}

	public void setCacheGroup(String cacheGroup) {
		this.cacheGroup = cacheGroup;
	}

	public String getCacheName() {
		return cacheName;
	}

	public void setCacheName(String cacheName) {
		this.cacheName = cacheName;
	}

	public String getCacheValue() {
		return cacheValue;
	}

	public void setCacheValue(String cacheValue) {
		this.cacheValue = cacheValue;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Cache)) return false;
		Cache cache = (Cache) o;
		// A null field equals only another null field, so a null group never equals a non-null
		// one.
		if (cacheGroup != null ? !cacheGroup.equals(cache.cacheGroup) : cache.cacheGroup != null) return false;
		if (cacheName != null ? !cacheName.equals(cache.cacheName) : cache.cacheName != null) return false;
		return cacheValue != null ? cacheValue.equals(cache.cacheValue) : cache.cacheValue == null;
	}

	@Override
	public int hashCode() {
		// Each null field counts as 0. For example, group "a" with name and value both null gives
		// 97, then 97*31 = 3007, then 3007*31 = 93217.
		int result = cacheGroup != null ? cacheGroup.hashCode() : 0;
		result = 31 * result + (cacheName != null ? cacheName.hashCode() : 0);
		result = 31 * result + (cacheValue != null ? cacheValue.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "Cache{" + "cacheGroup='" + cacheGroup + '\'' + ", cacheName='" + cacheName + '\'' + ", cacheValue='" + cacheValue + '\'' + '}';
	}
}
