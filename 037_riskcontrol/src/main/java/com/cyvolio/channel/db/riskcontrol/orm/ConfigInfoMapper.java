/*
 * Declares config info persistence; every method takes a ConfigInfo, and getConfigInfo returns
 * each match as a list.
 */
package com.cyvolio.channel.db.riskcontrol.orm;

import com.cyvolio.channel.db.riskcontrol.pojo.ConfigInfo;

import java.util.List;

public interface ConfigInfoMapper {
	public void saveConfigInfo(ConfigInfo configInfo);
	public void updateConfigInfo(ConfigInfo configInfo);
	public List<ConfigInfo> getConfigInfo(ConfigInfo configInfo);
	public void deleteConfigInfo(ConfigInfo configInfo);
}
