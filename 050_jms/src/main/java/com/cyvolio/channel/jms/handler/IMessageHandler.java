/*
 * Contract for objects that process one received IMessage; ReceiveContext maps message types to
 * implementations.
 */
package com.cyvolio.channel.jms.handler;

import com.cyvolio.channel.jms.message.IMessage;

public interface IMessageHandler {

	/**
	 * 处理消息
	 */
	public void excute(IMessage message);
	
	
}
