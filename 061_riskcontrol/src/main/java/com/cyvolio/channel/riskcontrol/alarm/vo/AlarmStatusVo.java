package com.cyvolio.channel.riskcontrol.alarm.vo;

import java.util.Map;

/**
 * MessageProcessor's verdict: whether to send an alarm, whether the check found no failure, how many checks
 * in a row failed, how many failed results were found, and their count per description.
 */
public class AlarmStatusVo {
	private final boolean needAlarm;
	private final boolean success;
	private final int checkFailTimes;
	private final int failCount;
	private final Map<String, Integer> detail;

	public AlarmStatusVo(boolean needAlarm, boolean success, int checkFailTimes, int failCount, Map<String, Integer> detail) {
		this.needAlarm = needAlarm;
		this.success = success;
		this.checkFailTimes = checkFailTimes;
		this.failCount = failCount;
		this.detail = detail;
	}

	public boolean isNeedAlarm() {
		return needAlarm;
	}

	public boolean isSuccess() {
		return success;
	}

	public int getCheckFailTimes() {
		return checkFailTimes;
	}

	public int getFailCount() {
		return failCount;
	}

	public Map<String, Integer> getDetail() {
		return detail;
	}
}
