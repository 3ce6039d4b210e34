/*
 * Create, update, query and delete access to configuration entries.
 */
package com.cyvolio.channel.db.dao;

import com.cyvolio.channel.db.pojo.ConfigInfo;

import java.util.List;

public interface ConfigInfoDAO {

	void saveConfigInfo(ConfigInfo configInfo);

	void updateConfigInfo(ConfigInfo configInfo);
	
	/**
	 * Returns a list, so one ConfigInfo filter can match several entries.
	 */
	List<ConfigInfo> getConfigInfo(ConfigInfo configInfo) ;
	
	void deleteConfigInfo(ConfigInfo configInfo);
	
}
