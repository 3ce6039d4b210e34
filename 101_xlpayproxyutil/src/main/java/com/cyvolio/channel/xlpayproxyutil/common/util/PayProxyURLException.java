/*
 * Checked exception that carries only a message string, with no cause attached.
 */
package com.cyvolio.channel.xlpayproxyutil.common.util;

/**
 * 处理异常
 * 
 */
public class PayProxyURLException extends Exception{
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -7920358441079028151L;

	public PayProxyURLException(String msg){
		super(msg);
	}

}
