package com.cyvolio.channel.riskcontrol.ordermonitor.db.dao;

import com.cyvolio.channel.riskcontrol.ordermonitor.db.pojo.ConfigInfo;

import java.util.List;

/**
 * Configuration entries are identified by property key together with group id. getConfigInfo takes
 * a ConfigInfo as the query condition instead of a key.
 */
public interface ConfigInfoDAO {
	/**
	 * 
	 * <p>Class/Interface :ConfigInfoDAO</p>
	 * <p>Method          :updateConfigInfo</p>
	 * <p>Description     :更新配置信息</p>
	 * @param configInfo ConfigInfo实体对象
	 */
	public void updateConfigInfo(ConfigInfo configInfo);
	/**
	 * 
	 * <p>Class/Interface :ConfigInfoDAO</p>
	 * <p>Method          :getConfigInfoByKeyAndGroupId</p>
	 * <p>Description     :根据配置KEY和组ID得到配置信息</p>
	 * @param propertyKey
	 * @param groupId
	 * @return ConfigInfo实体对象
	 */
	public ConfigInfo getConfigInfoByKeyAndGroupId(String propertyKey,String groupId);
	/**
	 * 
	 * <p>Class/Interface :ConfigInfoDAO</p>
	 * <p>Method          :getConfigInfo</p>
	 * <p>Description     :得到配置文件集合</p>
	 * @param configInfo 查询条件ConfigInfo实体对象
	 * @return ConfigInfo实体集合
	 */
	public List<ConfigInfo> getConfigInfo(ConfigInfo configInfo);
}
