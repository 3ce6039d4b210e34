/*
 * Stand-in for the activity server's message sender (com.cyvolio.actserver, not in the repo): the
 * JmsTemplate and the queue that its Spring context (applicationContext_send.xml) gives it; the
 * caller sends through them.
 */
package com.cyvolio.actserver.send;

import javax.jms.Destination;

import org.springframework.jms.core.JmsTemplate;

public class SendMessage {

	public JmsTemplate template;
	public Destination destination;

	public void setTemplate(JmsTemplate template) {
		this.template = template;
	}

	public void setDestination(Destination destination) {
		this.destination = destination;
	}
}
