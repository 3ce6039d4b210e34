/*
 * Contract the receiving listener invokes through excute for each dispatched message.
 */
package com.cyvolio.channel.xljmsframework.handler;

import com.cyvolio.channel.xljmsframework.message.IMessage;

/**
 * <p>消息处理接口</p>
 */
public interface IMessageHandler {
    public void excute(IMessage message);
}
