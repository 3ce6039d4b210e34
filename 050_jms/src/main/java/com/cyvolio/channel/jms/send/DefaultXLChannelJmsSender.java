/*
 * Sends IMessage objects through Spring's JmsTemplate using convertAndSend, so the template's
 * message converter builds the JMS message. Overloads without a template use the gateway's
 * configured one, and those without a destination use the template's default destination.
 */
package com.cyvolio.channel.jms.send;

import com.cyvolio.channel.jms.message.IMessage;

import javax.jms.Destination;

import org.springframework.jms.core.JmsTemplate;
import org.springframework.jms.core.support.JmsGatewaySupport;

public class DefaultXLChannelJmsSender extends JmsGatewaySupport implements IXLChannelSendMessage{
	
	
	@Override
	public void sendMessage(IMessage message) {
		getJmsTemplate().convertAndSend(message);
	}
	
	
	@Override
	public void sendMessage(Destination destination, IMessage message) {
		getJmsTemplate().convertAndSend(destination, message);
	}
	
	
	@Override
	public void sendMessage(JmsTemplate jmsTemplate, IMessage message) {
		jmsTemplate.convertAndSend(message);
	}
	
	
	@Override
	public void sendMessage(JmsTemplate jmsTemplate, Destination destination, IMessage message) {
		// A null template or destination falls back to the gateway template and its default
		// destination.
		if (jmsTemplate == null) {
			jmsTemplate = getJmsTemplate();
		}
		if (destination == null) {
			jmsTemplate.convertAndSend(message);
		} else {
			jmsTemplate.convertAndSend(destination, message);
		}
	}

	
}
