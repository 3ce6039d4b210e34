/*
 * Bean, filled through setters, that pairs one message type with the JmsTemplate and Destination a
 * sender uses for that type.
 */
package com.cyvolio.channel.xljmsframework.send;

import javax.jms.Destination;

import org.springframework.jms.core.JmsTemplate;

/**
 * 消息类型对应的发送模板与目的地 (jmsmessage.xml)
 */
public class MessageInfo {
    /**
     * The message type this entry serves. It is written only through the setter.
     */
    private String msgType;
    private JmsTemplate jmsTemplate;
    private Destination destination;

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public JmsTemplate getJmsTemplate() {
        return jmsTemplate;
    }

    public void setJmsTemplate(JmsTemplate jmsTemplate) {
        this.jmsTemplate = jmsTemplate;
    }

    public Destination getDestination() {
        return destination;
    }

    public void setDestination(Destination destination) {
        this.destination = destination;
    }
}
