/*
 * Sends IMessage objects through a Spring JmsTemplate, either the one this gateway holds or one
 * passed in. With Spring's default SimpleMessageConverter, a Serializable message becomes an
 * ObjectMessage, the form the listener dispatches.
 */
package com.cyvolio.channel.xljmsframework.send;

import com.cyvolio.channel.xljmsframework.message.IMessage;

import javax.jms.Destination;

import org.springframework.jms.core.JmsTemplate;
import org.springframework.jms.core.support.JmsGatewaySupport;

/**
 * <p>xl-producer</p>
 */
public class DefaultXLChannelJmsSender extends JmsGatewaySupport implements IXLChannelSendMessage {

    /**
     * Uses the template's default destination.
     */
    public void sendMessage(IMessage message){
        getJmsTemplate().convertAndSend(message);
    }

    
    public void sendMessage(Destination destination, IMessage message){
        getJmsTemplate().convertAndSend(destination, message);
    }


    public void sendMessage(JmsTemplate jmsTemplate, IMessage message){
        jmsTemplate.convertAndSend(message);
    }


    /**
     * Falls back to the gateway's template and default destination when none is given.
     */
    public void sendMessage(JmsTemplate jmsTemplate, Destination destination, IMessage message){
        // XLChannelSendMessageHandler passes null for both when a type has no configured entry, so
        // such messages go to the gateway template's default destination.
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
