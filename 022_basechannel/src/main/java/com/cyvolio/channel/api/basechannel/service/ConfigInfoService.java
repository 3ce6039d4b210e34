/*
 * Declares looking up configuration entries by group id and property key, returning every match as
 * a list.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.entity.ConfigInfo;

import java.util.List;

public interface ConfigInfoService {

	/**
	 * 查询配置值
	 * 
	 * @param groupId
	 * @param propertyKey
	 */
	List<ConfigInfo> findValue(String groupId,String propertyKey);
}
