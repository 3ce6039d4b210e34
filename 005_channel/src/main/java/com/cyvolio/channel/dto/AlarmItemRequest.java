package com.cyvolio.channel.dto;

/**
 * 告警项申请/查询条件
 */
public class AlarmItemRequest extends AlarmItem {
}
