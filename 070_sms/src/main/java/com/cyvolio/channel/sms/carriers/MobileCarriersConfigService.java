/*
 * Reads four carrier-specific statement strings from the "mobile_carriers" configuration group.
 * Each public getter passes its fixed entry name to one private helper, which delegates the lookup
 * to ConfigService.
 */
package com.cyvolio.channel.sms.carriers;

import com.cyvolio.channel.sms.service.ConfigService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MobileCarriersConfigService {
	
	/**
	 * Set by Spring field injection, so it is null if this class is built outside the container.
	 */
	@Autowired
	private ConfigService configService;
	
	private static final String MOBILE_CARRIERS_GROUP = "mobile_carriers";
	private static final String CARRIERS_MOBILE_STATEMENT_CONFIG_NAME = "mobile_statement";
	private static final String CARRIERS_UNICOM_STATEMENT_CONFIG_NAME = "unicom_statement";
	private static final String CARRIERS_TEL_STATEMENT_CONFIG_NAME = "telecom_statement";
	private static final String CARRIERS_INTERNATIONAL_STATEMENT_CONFIG_NAME = "international_statement";
	
	public String getCarriersMobileStatementConfig() {
		return getConfig(CARRIERS_MOBILE_STATEMENT_CONFIG_NAME);
	}
	
	public String getCarriersUnicomStatementConfig() {
		return getConfig(CARRIERS_UNICOM_STATEMENT_CONFIG_NAME);
	}
	public String getCarriersTelecomStatementConfig() {
		return getConfig(CARRIERS_TEL_STATEMENT_CONFIG_NAME);
	}
	public String getCarriersInternationalStatementConfig() {
		return getConfig(CARRIERS_INTERNATIONAL_STATEMENT_CONFIG_NAME);
	}
	/**
	 * Returns whatever ConfigService yields for the group and name pair, with no defaulting here.
	 */
	private String getConfig(String configName) {
		return configService.getConfig(MOBILE_CARRIERS_GROUP, configName);
	}
	
}
