/*
 * Declares the single operation that takes an alarm request plus its HTTP servlet request and
 * returns a receive result.
 */
package com.cyvolio.channel.alarmcenter.receive.service;

import com.cyvolio.channel.alarmcenter.receive.pojo.AlarmReceiveResult;
import com.cyvolio.channel.alarmcenter.receive.pojo.AlarmRequest;

import javax.servlet.http.HttpServletRequest;

public interface AlarmService {
	public AlarmReceiveResult receiveAlarmRequest(AlarmRequest alarmRequest, HttpServletRequest httpServletRequest);
}
