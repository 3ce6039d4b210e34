/*
 * Demo entry point that sends 100 HelloworldMessage objects, with service "hello" and index 0 to
 * 99, through the static send handler, whose first use loads the sender setup.
 */
package com.cyvolio.channel.xljmsframework.demo;

import com.cyvolio.channel.xljmsframework.demo.message.HelloworldMessage;
import com.cyvolio.channel.xljmsframework.exception.XLChannelJmsException;
import com.cyvolio.channel.xljmsframework.send.XLChannelSendMessageHandler;

public class TestMessageSender {

    public static void main(String[] args) throws XLChannelJmsException {
        for(int i=0; i<100; i++){
            XLChannelSendMessageHandler.sendMessage(new HelloworldMessage("hello", i));
        }
        
    }

}
