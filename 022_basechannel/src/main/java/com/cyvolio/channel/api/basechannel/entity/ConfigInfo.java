/*
 * Holds one config_info row as a mutable bean: a key, a value, a group, an id, an inUse flag and
 * two timestamps, each behind a plain getter and setter.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 通用业务配置信息(config_info)
 */
public class ConfigInfo {

	/**
	 * Has the same seven fields as ConfigInfoSign, but declared key first, and toString follows
	 * this order.
	 */
	private String propertyKey;
	private String propertyValue;
	/**
	 * id starts at 0 on a new instance, since it is a primitive int.
	 */
	private int id;
	private String groupId;
	private String inUse;
	private String createTime;
	private String updateTime;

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

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getInUse() {
		return inUse;
	}

	public void setInUse(String inUse) {
		this.inUse = inUse;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	@Override
	public String toString() {
		// A fresh instance prints ConfigInfo{propertyKey=null, propertyValue=null, id=0, ...},
		// unlike ConfigInfoSign, which starts with id.
		return "ConfigInfo{" + "propertyKey=" + propertyKey + ", " + "propertyValue=" + propertyValue + ", " + "id=" + id + ", " + "groupId=" + groupId + ", " + "inUse=" + inUse + ", " + "createTime=" + createTime + ", " + "updateTime=" + updateTime + "}";
	}
}
