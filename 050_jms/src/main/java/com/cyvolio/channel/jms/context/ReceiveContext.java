/*
 * Loads the receiver's configuration from jmshandler.xml on the classpath. It binds each
 * configured MySQL data source into an in-process JNDI tree and builds the static map from message
 * type to handler instance. The JNDI step runs before the handler step, so data sources are bound
 * before any handler object is created. getMessageHandler reads the shared map that parseHandler
 * fills, and returns null until init has completed.
 */
package com.cyvolio.channel.jms.context;

import com.cyvolio.channel.jms.exception.XLChannelJmsException;
import com.cyvolio.channel.jms.handler.IMessageHandler;
import com.cyvolio.channel.jms.util.CommonUtil;

import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.commons.dbcp.BasicDataSource;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class ReceiveContext {
	
	private static final Log logger = LogFactory.getLog(ReceiveContext.class);
	
	
	/**
	 * Null until parseHandler runs; each parse replaces it with a new map rather than merging into
	 * the old one.
	 */
	public static Map<String,IMessageHandler> messageHandlerMap;
	
	
	/**
	 * Any failure, including a missing config element, is logged and rethrown as
	 * XLChannelJmsException carrying only the original message.
	 */
	public static Element init() throws XLChannelJmsException {
		try {
			Element root = parseHandlerXml();
			return root;
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("ReceiveContext init with Exception : " + e);
			throw new XLChannelJmsException(e.getMessage());
		}
	}
	
	
	/**
	 * Returns null for a null type, before init has filled the map, or for a type with no
	 * configured handler.
	 */
	public static IMessageHandler getMessageHandler(String msgType) {
		if (msgType == null) {
			return null;
		}
		if (messageHandlerMap == null) {
			return null;
		}
		return messageHandlerMap.get(msgType);
	}
	
	
	private static Element parseHandlerXml() throws Exception {
		URL configFile = ReceiveContext.class.getClassLoader().getResource("jmshandler.xml");
		SAXReader reader = new SAXReader();
		// no external entities or DTDs are resolved
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document document = reader.read(configFile);
		Element root = document.getRootElement();
		//jdbc jndi
		parseDBJndi(root);
		//handler
		parseHandler(root);
		return root;
	}
	
	
	private static void parseDBJndi(Element root) throws NamingException {
		Element jndi = root.element("jndi");
		List<Element> dbjndiList = jndi.selectNodes("dbjndi");
		if (dbjndiList == null || dbjndiList.isEmpty()) {
			return;
		}
		// ENV
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.apache.naming.java.javaURLContextFactory");
		System.setProperty(Context.URL_PKG_PREFIXES, "org.apache.naming");
		//lookup上下文
		Context context = new InitialContext();
		// Builds the java:comp/env/jdbc path that createDBJndi looks up; each dbjndi element needs
		// name, url, user and password attributes, or trim fails with NullPointerException.
		context.createSubcontext("java:comp")
			.createSubcontext("env")
			.createSubcontext("jdbc");
		
		Iterator<Element> iter = dbjndiList.iterator();
		while(iter.hasNext()) {
			Element dbjndi = iter.next();
			String name = dbjndi.attributeValue("name").trim();
			String url = dbjndi.attributeValue("url").trim();
			String user = dbjndi.attributeValue("user").trim();
			String password = dbjndi.attributeValue("password").trim();
			createDBJndi(context, name, url, user, password);
		}
	}
	
	
	private static void createDBJndi(Context context, String name, String url, String user, String password) throws NamingException {
		BasicDataSource source = new BasicDataSource();
		source.setDriverClassName("com.mysql.jdbc.Driver");
		source.setUrl(url);
		source.setUsername(user);
		source.setPassword(password);
		
		((Context)context.lookup("java:comp/env/jdbc")).rebind(name, source);
	}
	
	
	@SuppressWarnings("unchecked")
	private static void parseHandler(Element root) throws Exception {
		Element handlers = root.element("handlers");
		List<Element> handlerList = handlers.selectNodes("handler");
		Iterator<Element> iter = handlerList.iterator();
		// A duplicate msgType keeps the last handler listed; a class not implementing
		// IMessageHandler fails the cast with ClassCastException.
		messageHandlerMap = new HashMap<String,IMessageHandler>();
		while(iter.hasNext()) {
			Element handler = iter.next();
			String msgType = handler.attributeValue("msgType").trim();
			String clazz = handler.attributeValue("class").trim();
			IMessageHandler mMandler = (IMessageHandler) CommonUtil.getClass(clazz);
			messageHandlerMap.put(msgType, mMandler);
		}
	}
	
	

}
