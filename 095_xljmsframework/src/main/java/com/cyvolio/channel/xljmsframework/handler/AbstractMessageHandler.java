/*
 * Template base for handlers: excute, the interface entry point, passes the same message straight
 * to the subclass's proccess hook.
 */
package com.cyvolio.channel.xljmsframework.handler;

import com.cyvolio.channel.xljmsframework.message.IMessage;

/**
 * <p>
 * 消息处理抽象类
 * </p>
 */
public abstract class AbstractMessageHandler implements IMessageHandler {
    public void excute(IMessage message) {
        proccess(message);
    }
    
    protected abstract void proccess(IMessage message);
}
