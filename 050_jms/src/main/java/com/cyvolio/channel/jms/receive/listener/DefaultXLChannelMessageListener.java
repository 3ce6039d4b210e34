/*
 * Dispatches incoming JMS messages. An ObjectMessage whose payload is an IMessage is routed by its
 * message type to the handler registered in ReceiveContext. A TextMessage's text is printed, and
 * any other message kind is ignored.
 */
package com.cyvolio.channel.jms.receive.listener;

import com.cyvolio.channel.jms.context.ReceiveContext;
import com.cyvolio.channel.jms.handler.IMessageHandler;
import com.cyvolio.channel.jms.message.IMessage;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.TextMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DefaultXLChannelMessageListener implements MessageListener  {

	private static final Log logger = LogFactory.getLog(DefaultXLChannelMessageListener.class);
	
	@Override
	public void onMessage(Message message) {
		try {
			if(message instanceof ObjectMessage){
				ObjectMessage objectMessage = (ObjectMessage) message;
				IMessage mMessage = (IMessage)objectMessage.getObject();
				//分发messageType
				String messageType = mMessage.getMessageType();
				logger.info("start deal messageType : " + messageType);
				IMessageHandler handler = ReceiveContext.getMessageHandler(messageType);
				if (handler != null) {
					// Handler failures are caught here, so they are logged instead of leaving
					// onMessage; an unknown type is only logged.
					try {
						handler.excute(mMessage);
					} catch (Exception e) {
						e.printStackTrace();
						logger.error("handler excute with Exception : " + e);
					}
				} else {
					logger.error("no find the messageType : " + messageType + "deal handler, please check the handler.xml");
				}
				logger.info("over deal messageType : " + messageType);
			}else if(message instanceof TextMessage) {
				System.out.println(((TextMessage) message).getText());
			}
		} catch (JMSException e) {
			// A JMSException from reading the payload or text is logged and swallowed.
			e.printStackTrace();
			logger.error("XLChannelJmsReceiverListener onMessage with JMSException : " + e);
		}
	}

}
