/*
 * Row bean for alarm_data with plain accessors. Wrapper types let an unset id or alarmed stay null
 * rather than default to 0 or false.
 */
package com.cyvolio.channel.alarmcenter.dbservice.pojo;

/**
 * 报警数据（表 alarm_data）。alarmed 为 false 的记录等待告警任务处理。
 */
public class AlarmData {

    private Long id;

    private String alarmId;

    private String groupId;

    private String content;

    private String extraJson;

    // 内容的MD5签名
    private String signature;

    /**
     * A Boolean, so it can be true, false or unset (null).
     */
    private Boolean alarmed;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtraJson() {
        return extraJson;
    }

    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * The getter is named getAlarmed, not isAlarmed, because the type is the Boolean wrapper.
     */
    public Boolean getAlarmed() {
        return alarmed;
    }

    public void setAlarmed(Boolean alarmed) {
        this.alarmed = alarmed;
    }

    @Override
    public String toString() {
        // Omits extraJson and signature, so logged records show neither.
        return "AlarmData{id=" + id + ", alarmId='" + alarmId + "', groupId='" + groupId + "', content='" + content
                + "', alarmed=" + alarmed + "}";
    }
}
