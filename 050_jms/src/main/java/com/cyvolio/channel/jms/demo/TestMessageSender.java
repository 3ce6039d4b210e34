/*
 * Demo that builds the sender Spring context from demo_applicationContext_send.xml, prints its
 * msgXmlFileName bean, then ends the JVM with System.exit.
 */
package com.cyvolio.channel.jms.demo;

import com.cyvolio.channel.jms.exception.XLChannelJmsException;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class TestMessageSender {

	public static void main(String[] args) throws XLChannelJmsException {
		ApplicationContext context = 
				new ClassPathXmlApplicationContext("demo_applicationContext_send.xml");
		System.out.println(context.getBean("msgXmlFileName"));
		System.exit(0);
	}
}
