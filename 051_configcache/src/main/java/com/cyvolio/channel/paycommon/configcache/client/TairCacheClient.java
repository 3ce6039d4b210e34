/*
 * Implements the cache operations on a Tair DefaultTairManager, sending every read, write and
 * delete to the one namespace given at construction. Each operation checks the result code the
 * manager returns. On success it logs at debug level and returns the value or true. On failure it
 * logs the code and message, then throws IllegalCacheClientOperationException, so a single call
 * never returns false. The batch put reuses the single put for each entry.
 */
package com.cyvolio.channel.paycommon.configcache.client;

import com.taobao.tair.DataEntry;
import com.taobao.tair.Result;
import com.taobao.tair.ResultCode;
import com.taobao.tair.impl.DefaultTairManager;
import com.cyvolio.channel.paycommon.configcache.exception.IllegalCacheClientOperationException;
import com.cyvolio.channel.paycommon.configcache.vo.CacheKey;
import com.cyvolio.channel.paycommon.configcache.vo.CacheValue;

import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TairCacheClient implements ICacheClient {
	
	private static final Logger logger = LoggerFactory.getLogger(TairCacheClient.class);
	
	private DefaultTairManager tairManager;
	
	/**
	 * Namespace number passed as the first argument of every manager call in this class.
	 */
	private int nameSpace;
	
	public TairCacheClient(DefaultTairManager tairManager, int nameSpace) {
		this.tairManager = tairManager;
		this.nameSpace = nameSpace;
		// A failure in init is only logged and swallowed, so the constructor still returns a
		// client.
		try {
			this.tairManager.init();//初始化tairmanager
		} catch (Exception e) {
			logger.error("", e);
		}
	}
	
	public CacheValue get(CacheKey cacheKey) throws IllegalCacheClientOperationException {
		Result<DataEntry> result = tairManager.get(this.nameSpace, cacheKey);
		if (result.isSuccess()) {
			DataEntry entry = result.getValue();
			// A successful lookup with no entry means the key is absent; it is reported as null,
			// not as an error.
			if (entry == null) {
				return null;
			}
			// The stored object is cast to CacheValue, so an object of another type stored under
			// this key would raise ClassCastException here.
			CacheValue cacheValue = (CacheValue) (entry.getValue());
			if (logger.isDebugEnabled()) {
				logger.debug("get key:{} with value:{}", new Object[]{cacheKey, cacheValue});
			}
			return cacheValue;
		}
		else{
			logger.error("get cacheKey:{} with errorcode:{},errormsg:{}",new Object[] {cacheKey,result.getRc().getCode(),result.getRc().getMessage()});
			throw new IllegalCacheClientOperationException("taircache get failed with errormsg:" + result.getRc().getMessage());
		}
	}
	
	public boolean delete(CacheKey cacheKey) throws IllegalCacheClientOperationException {
		ResultCode rc = tairManager.delete(this.nameSpace, cacheKey);
		if(rc.isSuccess()){
			if (logger.isDebugEnabled()) {
				logger.debug("delete key:{} successed", cacheKey);
			}
			return true;
		}
		else{
			logger.error("delete cacheKey:{} with errorcode:{},errormsg:{}",new Object[] {cacheKey,rc.getCode(),rc.getMessage()});
			throw new IllegalCacheClientOperationException("taircache delete failed with errormsg:" + rc.getMessage());
		}
	}
	
	public boolean put(CacheKey cacheKey, CacheValue cacheValue) throws IllegalCacheClientOperationException {
		ResultCode rc = tairManager.put(this.nameSpace,cacheKey,cacheValue);
		if(rc.isSuccess()){
			logger.debug("put cacheKey:{},cacheValue:{} successed",new Object[] {cacheKey,cacheValue});
			return true;
		}
		else{
			logger.error("put cacheKey:{},cacheValue:{} with errorcode:{},errormsg:{}",new Object[] {cacheKey,cacheValue,rc.getCode(),rc.getMessage()});
			throw new IllegalCacheClientOperationException("taircache put failed with errormsg:" + rc.getMessage());
		}
	}
	
	public boolean put(Map<CacheKey, CacheValue> keyAndValueMap) throws IllegalCacheClientOperationException {
		Set<Map.Entry<CacheKey, CacheValue>> entrySet = keyAndValueMap.entrySet();
		// Entries are written one at a time in the map's iteration order. If one put throws, the
		// entries already written stay stored, the exception propagates, and the remaining entries
		// are never written.
		for (Map.Entry<CacheKey, CacheValue> entry : entrySet) {
			boolean result = put(entry.getKey(), entry.getValue());
			if (!result) {
				return false;
			}
		}
		return true;
	}
}
