/*
 * Demo handler that prints each message's service and index together with the id and name of the
 * thread running it.
 */
package com.cyvolio.channel.xljmsframework.demo.handler;

import com.cyvolio.channel.xljmsframework.demo.message.HelloworldMessage;
import com.cyvolio.channel.xljmsframework.handler.AbstractMessageHandler;
import com.cyvolio.channel.xljmsframework.message.IMessage;

/**
 * helloworld消息处理逻辑函数
 */
public class HelloworldHandler extends AbstractMessageHandler {
    protected void proccess(IMessage message) {
        // The cast holds only for HelloworldMessage payloads; any other raises ClassCastException,
        // which the listener catches and logs.
        HelloworldMessage helloworldMessage = (HelloworldMessage) message;
        Thread t = Thread.currentThread();
        System.out.println("Test-Thread ID : "+t.getId() + " Thread Name : " + t.getName() + " ^_^ JMS TEST : " + helloworldMessage.getService() + "   " + helloworldMessage.getIndex());

    }
}
