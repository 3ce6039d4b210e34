/*
 * Reads configuration for one channel: each subclass supplies a group id, and every lookup goes to
 * the injected ChannelConfigInfoUtils under that group, with a numeric variant built on top.
 */
package com.cyvolio.channel.gateway.pay.channels;

import com.cyvolio.channel.gateway.pay.common.ChannelConfigInfoUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 
 * 渠道(银行/第三方)信息管理
 *
 */
@Component
public abstract class AbstractChannelInfo {
	private final static Logger logger = LoggerFactory.getLogger(AbstractChannelInfo.class);

	@Autowired
	private ChannelConfigInfoUtils channelConfigInfoUtils;
	
	/**
	 * GroupId
	 * @return
	 */
	protected abstract String getGroupId();
	
	/**
	 * 获取配置参数
	 * @param propertyKey 参数的key
	 * @return 参数的value
	 */
	public String getConfigValue(String propertyKey) {
		return channelConfigInfoUtils.getConfigValue(getGroupId(), propertyKey);
	}
	
	/**
	 * 获取配置参数
	 * @param propertyKey 参数的key
	 * @return 参数的value
	 */
	public double getConfigValueDouble(String propertyKey) {
		// A missing key and an unparseable value both yield 0, so callers cannot tell either from
		// a stored zero; for example "2.5" gives 2.5, while "abc" logs the exception and gives 0.
		try {
			String configValue = this.getConfigValue(propertyKey);
			if (configValue == null) {
				return 0;
			}
			return Double.parseDouble(configValue);
		} catch (Exception e) {
			logger.error("", e);
			return 0;
		}
	}
}
