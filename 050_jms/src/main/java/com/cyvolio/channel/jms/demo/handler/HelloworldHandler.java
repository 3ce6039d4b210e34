/*
 * Demo handler that prints the current thread's id and name together with the message's service
 * text and index.
 */
package com.cyvolio.channel.jms.demo.handler;

import com.cyvolio.channel.jms.demo.message.HelloworldMessage;
import com.cyvolio.channel.jms.handler.AbstractMessageHandler;
import com.cyvolio.channel.jms.message.IMessage;

public class HelloworldHandler extends AbstractMessageHandler{

	@Override
	protected void proccess(IMessage message) {
		// The cast expects a HelloworldMessage; any other IMessage fails with ClassCastException,
		// which DefaultXLChannelMessageListener catches and logs.
		HelloworldMessage helloworldMessage = (HelloworldMessage)message;
		Thread t = Thread.currentThread();
		System.out.println("Thread ID : " + t.getId() + " " +
				"Thread Name : " + t.getName() + " ^_^ " + 
				"JMS TEST : " + helloworldMessage.getService() + "   " + helloworldMessage.getIndex());
	}
	
	
}
