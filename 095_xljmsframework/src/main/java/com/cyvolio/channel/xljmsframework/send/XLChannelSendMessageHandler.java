/*
 * Sends IMessage objects to a per-type JmsTemplate and destination read from a message XML file,
 * falling back to the xlchannelSendMessage bean's defaults. init builds one Spring sender context,
 * fetches the sender bean and fills messageInfoMap. It runs in the static initializer and again
 * whenever the file name is set, and sendMessage then reads that map for each outgoing message.
 */
package com.cyvolio.channel.xljmsframework.send;

import com.cyvolio.channel.xljmsframework.exception.XLChannelJmsException;
import com.cyvolio.channel.xljmsframework.message.IMessage;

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
 * 消息发送处理类
 */
public class XLChannelSendMessageHandler {
    private static final Log log = LogFactory.getLog(XLChannelSendMessageHandler.class);
    /**
     * 发送者Spring容器
     */
    private static ApplicationContext jmsSenderContext; 
    /**
     * Keyed by message type; it stays null until a message file is found, and while it is null
     * every type uses the defaults.
     */
    private static Map<String, MessageInfo> messageInfoMap;
    
    private static IXLChannelSendMessage xlchannelSendMessage;
    //消息描述xml文件名，用户可自定义
    private static String msgXmlFileName;
    
    static {
        init();
    }
    
    /**
     * Setting the name re-runs init, which reuses the existing Spring context but re-reads the
     * given file.
     */
    public static void setMsgXmlFileName(String msgXmlFileName) {
        XLChannelSendMessageHandler.msgXmlFileName = msgXmlFileName;
        init();
    }

    /**
     * The static initializer has already run init before main starts; the new instance does no
     * further work.
     */
    public static void main(String[] args){
        new XLChannelSendMessageHandler();
    }
    
    /**
     * Failures creating the context or fetching xlchannelSendMessage are not caught; during static
     * initialization they surface as ExceptionInInitializerError.
     */
    public static void init() {
        if (jmsSenderContext == null) {
            jmsSenderContext = new ClassPathXmlApplicationContext("applicationContext_send.xml");
        }
        xlchannelSendMessage = (IXLChannelSendMessage)jmsSenderContext.getBean("xlchannelSendMessage");
        // Name precedence is a value from setMsgXmlFileName first, then the msgXmlFileName bean,
        // then "jmsmessage.xml".
        if (msgXmlFileName == null && jmsSenderContext.containsBean("msgXmlFileName")) {
            msgXmlFileName = (String)jmsSenderContext.getBean("msgXmlFileName");
        }
        if(msgXmlFileName == null) {
            msgXmlFileName = "jmsmessage.xml";
        }
        URL msgXmlUrl = XLChannelSendMessageHandler.class.getClassLoader().getResource(msgXmlFileName);
        // When the file is absent the previous map is kept, which on the first run is null.
        if (msgXmlUrl != null) {
            String msgConfig = msgXmlUrl.getFile();
            File configFile = new File(msgConfig);
            // The map is replaced before parsing, so a failure part way leaves only the entries
            // read before it, since the catch below just logs.
            messageInfoMap = new HashMap<String, MessageInfo>();
            SAXReader reader = new SAXReader();
            try {
                // do not resolve external entities
                reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                Document document = reader.read(msgXmlUrl);
                Element root = document.getRootElement();
                Element messages = root.element("messages");
                @SuppressWarnings("unchecked")
                List<Element> msgList = messages.selectNodes("message");
                Iterator<Element> iter = msgList.iterator();
                while (iter.hasNext()) {
                    Element message = iter.next();
                    // Each message element needs msgType, jmsTemplateName and destinationName, and
                    // both bean names must exist in the sender context; a duplicate msgType
                    // overwrites the earlier entry.
                    String msgType = message.attributeValue("msgType").trim();
                    String jmsTemplateName = message.attributeValue("jmsTemplateName").trim();
                    String destinationName = message.attributeValue("destinationName").trim();
                    JmsTemplate jmsTemplate = (JmsTemplate)jmsSenderContext.getBean(jmsTemplateName);
                    Destination destination = (Destination)jmsSenderContext.getBean(destinationName);
                    MessageInfo messageInfo = new MessageInfo();
                    messageInfo.setMsgType(msgType);
                    messageInfo.setJmsTemplate(jmsTemplate);
                    messageInfo.setDestination(destination);
                    messageInfoMap.put(msgType, messageInfo);
                }
            } catch (Exception e) {
                log.error("init send message proxy error : " + e);
            }
        }
    }
    
    public static ApplicationContext getJmsSenderSringApplicationContext(){
        return jmsSenderContext;
    }
    
    /**
     * A type with a map entry is sent with its own template and destination. A type with no entry,
     * or any type while the map is null, passes null for both to the xlchannelSendMessage bean.
     */
    public static void sendMessage(IMessage message) throws XLChannelJmsException {
        try {
            JmsTemplate jmsTemplate = null;
            Destination destination = null;
            if(messageInfoMap != null) {
                String msgType = message.getMessageType();
                MessageInfo messageInfo = messageInfoMap.get(msgType);
                // unconfigured types go through the default template and destination
                if (messageInfo != null) {
                    jmsTemplate = messageInfo.getJmsTemplate();
                    destination = messageInfo.getDestination();
                }
            }
            xlchannelSendMessage.sendMessage(jmsTemplate, destination, message);
        }
        catch (Exception e) {
            log.error("send Message with Exception : " + e);
            // Any failure, including one from the sender bean, is rethrown with only its message
            // text.
            throw new XLChannelJmsException(e.getMessage());
        }
    }
    
    /**
     * Bypasses the type map and the sender bean, sending directly with the given template and
     * destination.
     */
    public static void sendMessage(JmsTemplate jmsTemplate, Destination destination, IMessage message) throws XLChannelJmsException {
        try {
            jmsTemplate.convertAndSend(destination, message);
        }
        catch (Exception e) {
            e.printStackTrace();
            log.error("sendMessage With Exception : " + e);
            throw new XLChannelJmsException(e.getMessage());
        }
    }
}
