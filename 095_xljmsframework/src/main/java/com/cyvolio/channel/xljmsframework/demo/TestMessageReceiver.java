/*
 * Demo entry point that starts the receiver side through the launcher's start, which loads the
 * receive Spring context, then prints a starting notice.
 */
package com.cyvolio.channel.xljmsframework.demo;

import com.cyvolio.channel.xljmsframework.exception.XLChannelJmsException;
import com.cyvolio.channel.xljmsframework.receive.launcher.XLChannelJmsReceiverLauncher;

/**
 * <p>xl-consumer</p>
 */
public class TestMessageReceiver {

    public static void main(String[] args) throws XLChannelJmsException {
        XLChannelJmsReceiverLauncher.start();
        System.out.println("starting.....");
    }  
 
}
