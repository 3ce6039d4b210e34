/*
 * Base for decoded records, which hold the decoder's length trace and report success by default.
 */
package com.cyvolio.channel.gateway.common.cbin;

public abstract class Resp implements Row{
	/**
	 * This field is declared here, not on subclasses, so decode never fills it from the wire.
	 */
	private String respMessage;
	public boolean isOk(){
		return true;
	}
	public String getRespMessage() {
		return respMessage;
	}
	public void setRespMessage(String respMessage) {
		this.respMessage = respMessage;
	}
	
	
}
