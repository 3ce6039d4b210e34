/*
 * Contract for components that can drop their cached configuration state and report success as a
 * boolean.
 */
package com.cyvolio.channel.sms.config;

/**
 * @Description 可重载配置的接口。
 */
public interface ConfigReloadable {
	public boolean reloadConfig();
}
