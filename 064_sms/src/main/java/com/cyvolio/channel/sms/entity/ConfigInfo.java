/*
 * Mutable bean for one configuration row: a boxed Long key and four String columns, with toString
 * but Object's identity equals and hashCode, so two separately loaded copies of a row never
 * compare equal. It is not the risk-control ConfigInfo, which uses groupId, propertyKey and
 * propertyValue.
 */
package com.cyvolio.channel.sms.entity;

/**
 * One configuration value, found by group and name (table config_info).
 */
public class ConfigInfo {
    /**
     * Boxed, so it can be null; unboxing a null into a long throws NullPointerException.
     */
    private Long configId;
    private String configGroup;
    private String configName;
    /**
     * Held as text; nothing here parses or checks it.
     */
    private String configValue;
    private String configDescribe;

    public Long getConfigId() {
        return configId;
    }

    public void setConfigId(Long configId) {
        this.configId = configId;
    }

    public String getConfigGroup() {
        return configGroup;
    }

    public void setConfigGroup(String configGroup) {
        this.configGroup = configGroup;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    public String getConfigDescribe() {
        return configDescribe;
    }

    public void setConfigDescribe(String configDescribe) {
        this.configDescribe = configDescribe;
    }

    @Override
    public String toString() {
        return "ConfigInfo{" + "configId=" + configId + ", " + "configGroup=" + configGroup + ", " + "configName=" + configName + ", " + "configValue=" + configValue + ", " + "configDescribe=" + configDescribe + '}';
    }
}
