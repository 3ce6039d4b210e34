package com.cyvolio.channel.db.pojo;

/**
 * 配置 (config_info): one key of a config group; a query matches the non-null fields.
 */
public class ConfigInfo extends AbstractBaseEntity {
	private static final long serialVersionUID = 652735861647573102L;

	private String groupId;
	private String propertyKey;
	private String propertyValue;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getPropertyKey() {
		return propertyKey;
	}

	public void setPropertyKey(String propertyKey) {
		this.propertyKey = propertyKey;
	}

	public String getPropertyValue() {
		return propertyValue;
	}

	public void setPropertyValue(String propertyValue) {
		this.propertyValue = propertyValue;
	}

}
