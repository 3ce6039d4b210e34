/*
 * Checked exception that CloseTradeUtil throws when the close-trade URL cannot be built.
 */
package com.cyvolio.channel.xlpayproxyutil.alipay.util;

public class CloseTradeException extends Exception{
	private static final long serialVersionUID = 1L;
	
	public CloseTradeException(String message){
		super(message);
	}
}
