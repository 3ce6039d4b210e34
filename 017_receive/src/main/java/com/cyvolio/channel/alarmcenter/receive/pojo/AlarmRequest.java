/*
 * Request bean whose alarmId and content carry NotBlank, which rejects null, empty and
 * whitespace-only text once a validator runs; groupId and extraJson have no constraint and may be
 * null.
 */
package com.cyvolio.channel.alarmcenter.receive.pojo;

import org.hibernate.validator.constraints.NotBlank;

/**
 * 告警请求参数，alarmId 和 content 必填。
 */
public class AlarmRequest {

    /**
     * No constraint, so requests without a group still pass validation.
     */
    private String groupId;

    @NotBlank(message = "alarmId must has text")
    private String alarmId;

    @NotBlank(message = "content must has text")
    private String content;

    private String extraJson;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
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
}
