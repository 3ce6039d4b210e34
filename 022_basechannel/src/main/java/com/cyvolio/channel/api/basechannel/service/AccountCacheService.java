/*
 * Pushes the account numbers of usable channel-business rows into PayAccountConfig, one list per
 * map key. updateAccountList filters each key's rows through inUse and hands the surviving account
 * numbers to the config. The class keeps no state of its own.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.entity.ChannelBusiness;
import com.cyvolio.predefine.config.account.PayAccountConfig;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AccountCacheService {
	
	@Autowired 
	private PayAccountConfig config;
	
	public void	updateAccountList(Map<String,List<ChannelBusiness>> businessesByKey) {
		// Every key is forwarded, so a key whose rows all fail the filter still sends an empty
		// list.
		businessesByKey.entrySet().stream().forEach(e -> {
			String key = e.getKey();
			List<String> accountNos = e.getValue().stream()
					.filter(this::inUse)
					.map(ChannelBusiness::getAccountNo)
					.collect(Collectors.toList());
			config.updateAccountList(accountNos, key);
		});
	}

	/**
	 * A row passes only when all four flags equal "Y". A null flag throws NullPointerException,
	 * because equals is called on the getter's result.
	 */
	private boolean inUse(ChannelBusiness channelBusiness) {
		return channelBusiness.getAccountStatus().equals("Y")
				&& channelBusiness.getBizStatus().equals("Y")
				&& channelBusiness.getChannelStatus().equals("Y")
				&& channelBusiness.getSelected().equals("Y");
	}
	

}
