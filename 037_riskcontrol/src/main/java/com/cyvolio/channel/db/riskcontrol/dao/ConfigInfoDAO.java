/*
 * Declares how configuration entries are updated and looked up, either by property key plus group
 * id or by a ConfigInfo used as the query.
 */
package com.cyvolio.channel.db.riskcontrol.dao;

import com.cyvolio.channel.db.riskcontrol.pojo.ConfigInfo;

import java.util.List;

public interface ConfigInfoDAO {
	public void updateConfigInfo(ConfigInfo configInfo);
	
	public ConfigInfo getConfigInfoByKeyAndGroupId(String propertyKey, String groupId);
	
	public List<ConfigInfo> getConfigInfo(ConfigInfo configInfo);
}
