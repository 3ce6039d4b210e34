/*
 * Stores and reads key-value settings in config_info, where a setting is identified by its group
 * and name. Saving returns a copy carrying the generated config_id; reads either pick one setting
 * by group and name or list settings sharing a name or a group; updates rewrite the value and
 * description of the matching group and name.
 */
package com.cyvolio.channel.sms.dao;

import com.cyvolio.channel.sms.entity.ConfigInfo;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.stereotype.Repository;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;

/**
 * 系统配置底层操作类
 *
 */
@Repository
public class ConfigDao extends BaseDao<ConfigInfo>{
	
	public ConfigInfo saveConfig(ConfigInfo configInfo) {
		GeneratedKeyHolder keyHolder = updateAndReturnGeneratedKeyHolder("insert into config_info(config_group, config_name, config_value, config_describe) values (:configGroup, :configName, :configValue, :configDescribe)", configInfo);
		
		ConfigInfo result = new ConfigInfo();
		// copyProperties makes a shallow copy, so the caller's configInfo keeps its old configId
		// and only the returned object gets the new key.
		BeanUtils.copyProperties(configInfo, result);
		Number key = keyHolder.getKey();
		// Relies on the insert returning exactly one generated key.
		result.setConfigId(key.longValue());
		
		return result;
	}
	
	public ConfigInfo getConfig(ConfigInfo configInfo) {
		Assert.notNull(configInfo);
		Assert.hasText(configInfo.getConfigGroup());
		Assert.hasText(configInfo.getConfigName());
		// Named-parameter form: :configGroup and :configName come from the bean's getters; if
		// several rows match, only the first is returned.
		List<ConfigInfo> configInfoList = query("select config_id, config_group, config_name, config_value, config_describe from config_info where config_group=:configGroup and config_name=:configName", configInfo);

		if (CollectionUtils.isEmpty(configInfoList)) return null;
		return configInfoList.get(0);
	}
	
	/**
	 * 根据配置名称返回ConfigInfo的列表.
	 * @param configName 配置名
	 * @return List<ConfigInfo>
	 */
	public List<ConfigInfo> getConfigInfoListByConfigName(String configName){
		Assert.hasText(configName);
		// Matches across all groups, so one name can yield several settings.
		return query("select config_id, config_group, config_name, config_value, config_describe from config_info where config_name=?", configName);
	}

	/**
	 * 根据配置组名返回ConfigInfo的列表.
	 * @param configGroup 配置组
	 * @return List<ConfigInfo>
	 */
	public List<ConfigInfo> getConfigInfoListByConfigGroup(String configGroup){
		Assert.hasText(configGroup);
		return query("select config_id, config_group, config_name, config_value, config_describe from config_info where config_group=?", configGroup);
	}

	public int updateConfigByConfigNameAndValue(ConfigInfo configInfo){
		Assert.notNull(configInfo, "ConfigInfo is null!");
		Assert.notNull(configInfo.getConfigGroup(), "Config group is null!");
		Assert.notNull(configInfo.getConfigName(), "Config name is null!");
		// Returns the rows changed; 0 means no setting with this group and name exists, and
		// nothing is inserted.
		return update("update config_info set config_value=:configValue, config_describe=:configDescribe where config_group=:configGroup and config_name=:configName", configInfo);
	}

}
