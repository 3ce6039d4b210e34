/*
 * Enumerates alarm delivery channels: SMS, email and DingTalk variants.
 */
package com.cyvolio.channel.alarmcenter.dbservice.pojo;

public enum AlarmType {

    SMS,
    EMAIL,
    DINGTALK_ROBOOT,
    //推送钉钉群
    DINGTALK_GROUP,
    //推送钉钉个人

    DINGTALK_SINGLE;
}
