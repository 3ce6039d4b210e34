/*
 * Spring service that reads and updates configuration entries through the injected
 * ConfigInfoMapper. Each method passes its arguments on unchanged and returns the mapper's result.
 */
package com.cyvolio.channel.riskcontrol.ordermonitor.db.dao.impl;

import com.cyvolio.channel.riskcontrol.ordermonitor.db.dao.ConfigInfoDAO;
import com.cyvolio.channel.riskcontrol.ordermonitor.db.mapper.ConfigInfoMapper;
import com.cyvolio.channel.riskcontrol.ordermonitor.db.pojo.ConfigInfo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;

@Service
public class ConfigInfoDAOImpl implements ConfigInfoDAO{
	@Resource
	private ConfigInfoMapper configInfoMapper;
	
	@Override
	public void updateConfigInfo(ConfigInfo configInfo) throws DataAccessException {
		this.configInfoMapper.updateConfigInfo(configInfo);
	}

	@Override
	public ConfigInfo getConfigInfoByKeyAndGroupId(String propertyKey,
			String groupId) throws DataAccessException {
		return this.configInfoMapper.getConfigInfoByKeyAndGroupId(propertyKey, groupId);
	}

	@Override
	public List<ConfigInfo> getConfigInfo(ConfigInfo configInfo) throws DataAccessException {
		// Per the interface doc, the passed ConfigInfo acts as the query condition, and whatever
		// list the mapper returns is passed back as is.
		return this.configInfoMapper.getConfigInfo(configInfo);
	}
}
