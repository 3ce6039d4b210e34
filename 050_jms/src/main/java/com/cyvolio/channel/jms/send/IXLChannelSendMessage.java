/*
 * Sending contract whose overloads let callers choose the JmsTemplate and Destination, or omit
 * them to use the implementation's defaults.
 */
package com.cyvolio.channel.jms.send;

import com.cyvolio.channel.jms.message.IMessage;

import javax.jms.Destination;

import org.springframework.jms.core.JmsTemplate;

/**
 * SendMessage规范
 */
public interface IXLChannelSendMessage {
	
	public void sendMessage(IMessage message);
	public void sendMessage(Destination destination, IMessage message);
	public void sendMessage(JmsTemplate jmsTemplate, IMessage message);
	public void sendMessage(JmsTemplate jmsTemplate, Destination destination, IMessage message);
	
	
}
