/*
 * Checked exception thrown when a cache operation fails, carrying the failure message.
 */
package com.cyvolio.channel.paycommon.configcache.exception;

public class IllegalCacheClientOperationException extends Exception {
	
	private static final long serialVersionUID = 1686463584597865488L;

	public IllegalCacheClientOperationException(String msg){
		super(msg);
	}
}
