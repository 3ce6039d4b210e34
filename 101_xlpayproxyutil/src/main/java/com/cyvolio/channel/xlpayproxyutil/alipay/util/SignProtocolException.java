/*
 * Checked exception that SignProtocolUtil throws when a signed URL cannot be built.
 */
package com.cyvolio.channel.xlpayproxyutil.alipay.util;

public class SignProtocolException extends Exception{
	private static final long serialVersionUID = 1L;
	
	public SignProtocolException(String message){
		super(message);
	}
}
