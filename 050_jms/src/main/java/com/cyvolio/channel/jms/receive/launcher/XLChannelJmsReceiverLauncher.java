/*
 * Entry points for the receiver side. start loads applicationContext_receive.xml, which builds the
 * listeners that Spring configuration declares, while init separately parses the handler
 * configuration through ReceiveContext. main runs only start, so handler lookup depends on init
 * being called elsewhere.
 */
package com.cyvolio.channel.jms.receive.launcher;

import com.cyvolio.channel.jms.context.ReceiveContext;
import com.cyvolio.channel.jms.exception.XLChannelJmsException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Element;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class XLChannelJmsReceiverLauncher {

	private static final Log logger = LogFactory.getLog(XLChannelJmsReceiverLauncher.class);
	
	private XLChannelJmsReceiverLauncher() {
		
	}
	
	
	/**
	 * main
	 * @param args
	 * @throws XLChannelJmsException 
	 */
	public static void main(String[] args) throws XLChannelJmsException {
		logger.info("<===  begin XLChannelJmsReceiver start  ===>");
		start();
		logger.info("<=== XLChannelJmsReceiver start success ===>");
	}
	
	
	public static Element init() throws XLChannelJmsException {
		logger.info("<===== begin ReceiveContext init...");
		Element root = ReceiveContext.init();
		logger.info("<===== over ReceiveContext init...");
		return root;
	}
	
	
	public static void start() throws XLChannelJmsException {
		logger.info("<===== begin Spring JMS Receiver Context init...");
		// The context is not stored, so this class cannot close it or reach it later.
		new ClassPathXmlApplicationContext(new String[] { "applicationContext_receive.xml" });
		logger.info("<===== over Spring JMS Receiver Context init...");
	}
	
	
	public static void refreash() {
	}
	
	
}
