/*
 * Reads one config value by group id and property key through the DAO and returns the value of the
 * first matching row, or null.
 */
package com.cyvolio.channel.gateway.pay.common;

import com.cyvolio.channel.db.dao.ConfigInfoDAO;
import com.cyvolio.channel.db.pojo.ConfigInfo;
import java.util.List;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 渠道配置的读取：按groupId和propertyKey读取config_info表中的配置值(缓存由ConfigCacheInterceptor环绕)
 */
@Component
public class ChannelConfigInfoUtils {
	private static final Logger logger = LoggerFactory.getLogger(ChannelConfigInfoUtils.class);

	@Autowired
	private ConfigInfoDAO configInfoDAO;

	/**
	 * 没有配置时返回null
	 */
	public String getConfigValue(String groupId, String propertyKey) {
		ConfigInfo query = new ConfigInfo();
		query.setGroupId(groupId);
		query.setPropertyKey(propertyKey);
		// The query object carries only the two keys; which rows match is decided by the DAO.
		List<ConfigInfo> list = configInfoDAO.getConfigInfo(query);
		if (list == null || list.isEmpty()) {
			logger.debug("no config of groupId:{},propertyKey:{}", groupId, propertyKey);
			return null;
		}
		// When several rows match, the first in list order wins. A row whose value is null also
		// gives null, the same result as no row at all.
		return list.get(0).getPropertyValue();
	}
}
