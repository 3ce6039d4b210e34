package com.cyvolio.channel.dto;

/**
 * Renaming a constant changes the strings that AlarmItem.alarmType must match.
 */
public enum AlarmType {
    SMS,//短信
    EMAIL,//邮箱
    DINGTALK_ROBOOT,//钉钉群机器人 通知预警处理人所在的钉钉群
    DINGTALK_GROUP,//发送消息给钉钉群
    DINGTALK_SINGLE;//发送消息给钉钉个人
}
