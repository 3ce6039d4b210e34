/*
 * Putting NotBlank on the overridden getter validates the inherited alarmId without redeclaring
 * the field.
 */
package com.cyvolio.channel.alarmcenter.receive.pojo;

import com.cyvolio.channel.alarmcenter.dbservice.pojo.AlarmItem;

import org.hibernate.validator.constraints.NotBlank;

/**
 * 告警项请求参数，新增时 alarmId 必填。
 */
public class AlarmItemRequest extends AlarmItem {

    @NotBlank(message = "alarmId must has text")
    @Override
    public String getAlarmId() {
        return super.getAlarmId();
    }
}
