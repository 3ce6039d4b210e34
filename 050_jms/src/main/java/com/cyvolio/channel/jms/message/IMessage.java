/*
 * Serializable message contract; its message type selects the receiving handler and the sending
 * route.
 */
package com.cyvolio.channel.jms.message;

import java.io.Serializable;

/**
 * 规范IMessage
 */
public interface IMessage extends Serializable{

	public String getMessageType();
	public void setMessageType(String messageType);
	
	
}
