/*
 * Demo entry point that starts the receive-side Spring context through the launcher, then prints a
 * notice.
 */
package com.cyvolio.channel.jms.demo;

import com.cyvolio.channel.jms.exception.XLChannelJmsException;
import com.cyvolio.channel.jms.receive.launcher.XLChannelJmsReceiverLauncher;

public class TestMessageReceiver {

	public static void main(String[] args) throws XLChannelJmsException {
		XLChannelJmsReceiverLauncher.start();
		System.out.println("starting.....");
	}
	
	
}
