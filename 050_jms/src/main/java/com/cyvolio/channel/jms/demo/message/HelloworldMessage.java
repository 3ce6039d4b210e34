/*
 * Demo serializable message whose type is fixed to helloworld, carrying a service string and an
 * index as its body.
 */
package com.cyvolio.channel.jms.demo.message;

import com.cyvolio.channel.jms.message.IMessage;

public class HelloworldMessage implements IMessage{
	
	private static final long serialVersionUID = -2941185629939655211L;
	
	public HelloworldMessage(String service, int index) {
		this.service = service;
		this.index = index;
	}
	
	@Override
	public String getMessageType() {
		return "helloworld";
	}
	
	/**
	 * Ignored: the type always stays helloworld, the key under which a handler must be registered
	 * to receive it.
	 */
	@Override
	public void setMessageType(String messageType) {
	}
	
	//messageBody
	private String service = "Hello World Test";
	private int index = 0;
	
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	

}
