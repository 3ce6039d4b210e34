/*
 * MyBatis mapper for configuration entries, with one update and two reads.
 */
package com.cyvolio.channel.riskcontrol.ordermonitor.db.mapper;

import com.cyvolio.channel.riskcontrol.ordermonitor.db.pojo.ConfigInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 全局变量MYSQL获取接口
 */
public interface ConfigInfoMapper {
	void updateConfigInfo(ConfigInfo configInfo);
	ConfigInfo getConfigInfoByKeyAndGroupId(@Param("propertyKey") String propertyKey,@Param("groupId") String groupId);
	List<ConfigInfo> getConfigInfo(ConfigInfo configInfo);
}
