/*
 * A Spring service that passes each ConfigInfoDAO call straight to ConfigInfoMapper and adds no
 * logic of its own. How a query matches, and what comes back for an empty or missing entry, is
 * decided entirely by the mapper's statements.
 */
package com.cyvolio.channel.db.riskcontrol.dao.impl;

import com.cyvolio.channel.db.riskcontrol.dao.ConfigInfoDAO;
import com.cyvolio.channel.db.riskcontrol.mapper.ConfigInfoMapper;
import com.cyvolio.channel.db.riskcontrol.pojo.ConfigInfo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;

@Service
public class ConfigInfoDAOImpl implements ConfigInfoDAO {

	@Resource
	private ConfigInfoMapper configInfoMapper;

	@Override
	public void updateConfigInfo(ConfigInfo configInfo) throws DataAccessException {
		configInfoMapper.updateConfigInfo(configInfo);
	}

	@Override
	public ConfigInfo getConfigInfoByKeyAndGroupId(String propertyKey,
			String groupId) throws DataAccessException {
		return configInfoMapper.getConfigInfoByKeyAndGroupId(propertyKey, groupId);
	}

	@Override
	public List<ConfigInfo> getConfigInfo(ConfigInfo configInfo)
			throws DataAccessException {
		return configInfoMapper.getConfigInfo(configInfo);
	}

}
