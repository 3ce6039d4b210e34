/*
 * Registers pay type "J5" to run the shared JD order flow, posting the form to the configured H5
 * pay URL.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpayh5;

import com.cyvolio.channel.gateway.pay.annotation.NewPayType;

import org.springframework.stereotype.Component;

@NewPayType(value = "J5", desc = "京东H5")
@Component
public class JdH5PayChannelHandler extends JdOnlinePayChannelHandler {

	@Override
	protected String getURL() {
		return jdPayH5ChannelInfo.getPayH5Url();
	}

}
