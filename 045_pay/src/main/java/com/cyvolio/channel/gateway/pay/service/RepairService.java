/*
 * Spring service that gets a ChannelHandlerMapping by injection and exposes a no-argument
 * repairOrders method.
 */
package com.cyvolio.channel.gateway.pay.service;

import com.cyvolio.channel.gateway.pay.channels.ChannelHandlerMapping;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RepairService {
	
	@Autowired
	private ChannelHandlerMapping channelHandlerMapping;

	public void repairOrders(){
	}
	
	
}
