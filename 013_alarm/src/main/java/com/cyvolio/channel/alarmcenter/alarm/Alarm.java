package com.cyvolio.channel.alarmcenter.alarm;

import com.cyvolio.channel.alarmcenter.dbservice.pojo.AlarmData;

/**
 * Implementations report failure either by returning false or by throwing.
 */
public interface Alarm {
    /**
     * send alarm message to all contacts that in use.
     * if success, return true, otherwise return false.
     */
    boolean alarm(AlarmData alarmData);
}
