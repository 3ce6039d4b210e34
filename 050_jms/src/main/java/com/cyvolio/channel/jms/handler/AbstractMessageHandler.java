/*
 * Base handler whose excute simply delegates to the subclass's proccess hook, with no work before
 * or after it.
 */
package com.cyvolio.channel.jms.handler;

import com.cyvolio.channel.jms.message.IMessage;

public abstract class AbstractMessageHandler implements IMessageHandler{
	
	
	@Override
	public void excute(IMessage message){
		//模板方法
		proccess(message);
	}
	
	
	protected abstract void proccess(IMessage message);
	
	
}
