package com.cyvolio.channel.riskcontrol.constants;

/**
 * alarm_level of risk_control_result: RECHECK (checked again by ReCheckTask), ALARM_NOW (raises an alarm),
 * RECHECK_SUCCESS (cleared).
 */
public enum AlarmLevel {
	RECHECK("RECHECK"), ALARM_NOW("ALARM_NOW"), RECHECK_SUCCESS("RECHECK_SUCCESS");

	private final String level;

	AlarmLevel(String level) {
		this.level = level;
	}

	public String getLevel() {
		return level;
	}
}
