/*
 * Base for responses that count as successful only when getResult returns 200.
 */
package com.cyvolio.channel.gateway.common.cbin;

public abstract class DefaultResp extends Resp{
	public abstract int getResult();
	public boolean isOk() {
		return getResult() == 200;
	}
}
