/*
 * Base for outgoing records, whose getRequest text names the call in send's logs.
 */
package com.cyvolio.channel.gateway.common.cbin;

public abstract class Req implements Row{
	
	public abstract String getRequest();
	
	
}
