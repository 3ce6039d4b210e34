/*
 * Reads and writes configuration values keyed by a group and a name, through ConfigDao.
 * getConfigFromDb is the shared lookup: setConfig calls it to capture the old value before
 * updating, and getConfig calls it to return the current one. A write only updates an existing row
 * and never inserts one.
 */
package com.cyvolio.channel.sms.service;

import com.cyvolio.channel.sms.dao.ConfigDao;
import com.cyvolio.channel.sms.entity.ConfigInfo;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

@Service
public class ConfigService {
	private static final Logger logger = LoggerFactory
			.getLogger(ConfigService.class);

	@Autowired
	private ConfigDao configDao;

	public String setConfig(String configGroup, String configName,
			String configValue) {
		ConfigInfo configInfo = new ConfigInfo();
		configInfo.setConfigGroup(configGroup);
		configInfo.setConfigName(configName);
		configInfo.setConfigValue(configValue);

		// Read before the update so that the value returned is the one being replaced.
		ConfigInfo configFromDb = getConfigFromDb(configGroup, configName);

		int i = configDao.updateConfigByConfigNameAndValue(configInfo);
		// A count other than one, such as 0 for a group and name that do not exist, is only
		// logged; no row is created and nothing is thrown.
		if (i != 1) {
			logger.warn(
					"Update config abnormal! configValue: {}, configGroup: {}, configName: {}",
					new Object[] { configValue, configGroup, configName });
		}
		// previous value, or null if the config did not exist
		return configFromDb == null ? null : configFromDb.getConfigValue();
	}

	public String getConfig(String configGroup, String configName) {
		// Assert.hasText throws IllegalArgumentException for null, empty or whitespace-only
		// arguments.
		Assert.hasText(configGroup);
		Assert.hasText(configName);
		ConfigInfo configFromDb = getConfigFromDb(configGroup, configName);
		// A missing entry is logged at error level and returned as null, the same result a caller
		// gets for an entry whose value is null.
		if (configFromDb == null) {
			logger.error(
					"Getting config from database error, cause does'nt exists ConfigGroup: {} and ConfigName: {}",
					configGroup, configName);
			return null;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("Got config: {} from database.", configFromDb);
		}

		String configValue = configFromDb.getConfigValue();
		if (configValue == null) {
			return null;
		}
		return configValue;
	}

	public List<ConfigInfo> getConfigByName(String configName) {
		return configDao
				.getConfigInfoListByConfigName(configName);
	}

	public List<ConfigInfo> getConfigByGroup(String configGroup) {
		return configDao
				.getConfigInfoListByConfigGroup(configGroup);
	}

	public ConfigInfo getConfigFromDb(String configGroup, String configName) {
		ConfigInfo configInfo = new ConfigInfo();
		configInfo.setConfigGroup(configGroup);
		configInfo.setConfigName(configName);
		return configDao.getConfig(configInfo);
	}

	public boolean clearCache() {
		return true;
	}
}
