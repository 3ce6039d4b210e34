/*
 * JMS listener that reads an IMessage from each ObjectMessage, finds the handler registered for
 * its type in ReceiveContext and runs it. Text messages are printed, and other message kinds are
 * ignored.
 */
package com.cyvolio.channel.xljmsframework.receive.listener;

import com.cyvolio.channel.xljmsframework.context.ReceiveContext;
import com.cyvolio.channel.xljmsframework.handler.IMessageHandler;
import com.cyvolio.channel.xljmsframework.message.IMessage;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.TextMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>xl-consumer</p>
 */
public class DefaultXLChannelMessageListener implements MessageListener {
    private static final Log logger = LogFactory.getLog(DefaultXLChannelMessageListener.class);

    public DefaultXLChannelMessageListener() {
        
    }
    
    public void onMessage(Message message) {
        try {
            if (message instanceof ObjectMessage) {
                ObjectMessage objectMessage = (ObjectMessage) message;
                // The payload must be an IMessage; any other object raises ClassCastException,
                // which the JMSException catch below does not handle.
                IMessage channelMessage = (IMessage) objectMessage.getObject();
                String messageType = channelMessage.getMessageType();
                logger.info("start deal messageType : "+ messageType);
                // A null type or an unregistered one yields no handler and only an error log.
                IMessageHandler handler = ReceiveContext.getMessageHandler(messageType);
                if(handler != null) {
                    // Handler failures are caught here, so one bad message only produces a log
                    // entry and the over-deal line is still written.
                    try {
                        handler.excute(channelMessage);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        logger.error("handler excute with Exception : " + e);
                    }
                } else {
                    logger.error("no find the messageType : " + messageType + "deal handler, please check the jmshandler.xml");
                }
                logger.info("over deal messageType : "+ messageType);
            } else if (message instanceof TextMessage) {
                System.out.println(((TextMessage) message).getText());
            }
        } catch (JMSException e) {
            e.printStackTrace();
            logger.error("XLChannelJmsReceiverListener onMessage with JMSException : " + e);
        }
    }
}
