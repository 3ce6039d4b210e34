/*
 * Static facade for sending messages. On class load it starts the sender Spring context from
 * applicationContext_send.xml, fetches the xlchannelSendMessage bean, and reads a message XML file
 * that maps each message type to a JmsTemplate bean and a Destination bean. sendMessage looks up
 * that mapping and passes the chosen template and destination, or nulls, to the sender bean.
 * setMsgXmlFileName reruns init, which reuses the existing context but rebuilds the mapping from
 * the new file.
 */
package com.cyvolio.channel.jms.send;

import com.cyvolio.channel.jms.exception.XLChannelJmsException;
import com.cyvolio.channel.jms.message.IMessage;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.jms.Destination;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jms.core.JmsTemplate;

/**
 * 用户使用此代理或直接发送消息
 */
public class XLChannelSendMessageHandler {
	
	private static final Log log = LogFactory.getLog(XLChannelSendMessageHandler.class);
	/**
	 * Created once by the first init and reused afterwards; every bean named in the message XML is
	 * fetched from it.
	 */
	private static ApplicationContext jmsSenderContext;
	/**
	 * Stays null while no message XML is found; otherwise it is replaced each time the file is
	 * read.
	 */
	private static Map<String,MessageInfo> messageInfoMap;
	
	private static String msgXmlFileName;
	
	
	private static IXLChannelSendMessage xlchannelSendMessage;
	
	
	static {
		init();
	}
	
	
	public static void setMsgXmlFileName(String msgXmlFileName) {
		XLChannelSendMessageHandler.msgXmlFileName = msgXmlFileName;
		init();
	}


	public static void main(String[] args) {
		new XLChannelSendMessageHandler();
	}
	
	
	/**
	 * 初始化
	 */
	public static void init() {
		if (jmsSenderContext == null) {
			jmsSenderContext = new ClassPathXmlApplicationContext("applicationContext_send.xml");
		}
		xlchannelSendMessage = (IXLChannelSendMessage) jmsSenderContext.getBean("xlchannelSendMessage");
		
		// Name precedence: a value already set (by the setter or an earlier init) wins, then the
		// msgXmlFileName bean, then jmsmessage.xml.
		if (msgXmlFileName == null && jmsSenderContext.containsBean("msgXmlFileName")) {
			msgXmlFileName = (String) jmsSenderContext.getBean("msgXmlFileName");
		}
		if (msgXmlFileName == null) {
			msgXmlFileName = "jmsmessage.xml";
		}
		URL msgXmlUrl = XLChannelSendMessageHandler.class.getClassLoader().getResource(msgXmlFileName);
		// If the resource is absent, the previous map, or null, stays in place, so sends use the
		// sender's defaults.
		if (msgXmlUrl != null) {
			String msgConfig = msgXmlUrl.getFile();
			File configFile = new File(msgConfig);
			
			messageInfoMap = new HashMap<String,MessageInfo>();
			SAXReader reader = new SAXReader();
			try {
				// no external entities or DTDs are resolved
				reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				Document document = reader.read(msgXmlUrl);
				Element root = document.getRootElement();
				
				Element messages = root.element("messages");
				
				@SuppressWarnings("unchecked")
				List<Element> msgList = messages.selectNodes("message");
				
				Iterator<Element> iter = msgList.iterator();
				while (iter.hasNext()) {
					Element message = iter.next();
					String msgType = message.attributeValue("msgType").trim();
					String jmsTemplateName = message.attributeValue("jmsTemplateName").trim();
					String destinationName = message.attributeValue("destinationName").trim();
					// getBean throws for an unknown bean name; the catch below logs it and keeps
					// the entries added so far, so types later in the file get no mapping.
					JmsTemplate jmsTemplate = (JmsTemplate) jmsSenderContext.getBean(jmsTemplateName);
					Destination destination = (Destination) jmsSenderContext.getBean(destinationName);
					MessageInfo messageInfo = new MessageInfo();
					messageInfo.setMsgType(msgType);
					messageInfo.setJmsTemplate(jmsTemplate);
					messageInfo.setDestination(destination);
					messageInfoMap.put(msgType, messageInfo);
				}
			} catch (Exception e) {
				e.printStackTrace();
				log.error("init send message proxy error : " + e);
			}
		}
		
	}
	
	
	public static ApplicationContext getJmsSenderSringApplicationContext() {
		return jmsSenderContext;
	}
	
	
	/**
	 * sendMessage
	 * @param message
	 * @throws XLChannelJmsException 
	 */
	public static void sendMessage(IMessage message) throws XLChannelJmsException {
		// Any sending failure is logged and rethrown as XLChannelJmsException with only the
		// original message text.
		try {
			JmsTemplate jmsTemplate = null;
			Destination destination = null;
			if (messageInfoMap != null) {
				String msgType = message.getMessageType();
				MessageInfo messageInfo = messageInfoMap.get(msgType);
				// unconfigured types fall back to the sender's defaults
				if (messageInfo != null) {
					jmsTemplate = messageInfo.getJmsTemplate();
					destination = messageInfo.getDestination();
				}
			}
			xlchannelSendMessage.sendMessage(jmsTemplate, destination, message);
		} catch (Exception e) {
			e.printStackTrace();
			log.error("send Message with Exception : " + e);
			throw new XLChannelJmsException(e.getMessage());
		}
	}

	
	public static void sendMessage(JmsTemplate jmsTemplate, Destination destination, IMessage message) throws XLChannelJmsException {
		// Bypasses the message-type mapping and sends directly; jmsTemplate must be non-null.
		try {
			jmsTemplate.convertAndSend(destination, message);
		} catch (Exception e) {
			e.printStackTrace();
			log.error("sendMessage With Exception : " + e);
			throw new XLChannelJmsException(e.getMessage());
		}
	}
	
	
	
	
}
