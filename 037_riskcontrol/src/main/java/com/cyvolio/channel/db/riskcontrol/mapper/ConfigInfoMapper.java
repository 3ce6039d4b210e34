/*
 * MyBatis mapper that reads and updates ConfigInfo records, fetching one by property key and group
 * id, or a list matching a filter object.
 */
package com.cyvolio.channel.db.riskcontrol.mapper;

import com.cyvolio.channel.db.riskcontrol.pojo.ConfigInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ConfigInfoMapper {

	public void updateConfigInfo(ConfigInfo configInfo);

	public ConfigInfo getConfigInfoByKeyAndGroupId(@Param("propertyKey") String propertyKey, @Param("groupId") String groupId);

	public List<ConfigInfo> getConfigInfo(ConfigInfo condition);

}
