/*
 * Registers pay type "JP" to run the shared JD order flow, posting the form to the configured PC
 * pay URL.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpayh5;

import com.cyvolio.channel.gateway.pay.annotation.NewPayType;

import org.springframework.stereotype.Component;

@NewPayType(value = "JP", desc = "京东PC")
@Component
public class JdPCPayChannelHandler extends JdOnlinePayChannelHandler {

	@Override
	protected String getURL() {
		return jdPayH5ChannelInfo.getPayPcUrl();
	}

}
