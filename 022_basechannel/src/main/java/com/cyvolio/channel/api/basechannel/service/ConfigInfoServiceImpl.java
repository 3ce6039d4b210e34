/*
 * Implements ConfigInfoService by passing the group id and property key straight to
 * ConfigInfoDao.findValue and returning its list.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.dao.ConfigInfoDao;
import com.cyvolio.channel.api.basechannel.entity.ConfigInfo;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ConfigInfoServiceImpl implements ConfigInfoService {

	static final private Logger logger = LoggerFactory.getLogger(ConfigInfoServiceImpl.class);

	@Autowired
	private ConfigInfoDao configInfoDao;
	/**
	 * No argument check is made here, so null or blank values reach the DAO as given.
	 */
	@Override
	public List<ConfigInfo> findValue(String groupId, String propertyKey) {
		return configInfoDao.findValue(groupId,propertyKey);
	}
	

}
