package com.cyvolio.channel.xljmsframework.send;

import com.cyvolio.channel.xljmsframework.message.IMessage;

import javax.jms.Destination;

import org.springframework.jms.core.JmsTemplate;

/**
 * <p>xl-producer</p>
 */
public interface IXLChannelSendMessage {
    /**
     * 发送消息
     * @param message
     * <p>返回類型：void 
     */
    public void sendMessage(IMessage message);

    /**
     * 发送消息
     * @param destination
     * @param message
     * <p>返回類型：void 
     */
    public void sendMessage(Destination destination, IMessage message);
    
    /**
     * 用指定jmsTemplate发送消息
     * @param jmsTemplate
     * @param message
     * <p>返回類型：void 
     */
    public void sendMessage(JmsTemplate jmsTemplate, IMessage message);
    
    /**
     * 用指定jmsTemplate和destination发送消息
     * @param jmsTemplate
     * @param destination
     * @param message
     * <p>返回類型：void 
     */
    public void sendMessage(JmsTemplate jmsTemplate, Destination destination, IMessage message);
}
