/*
 * Contract for an alarm engine: find the active alarm item for incoming data, decide and raise the
 * alarm, and check an item's strategy.
 */
package com.cyvolio.channel.alarmcenter.engine;

import com.cyvolio.channel.alarmcenter.dbservice.pojo.AlarmData;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.AlarmItem;

public interface AlarmEngine {
	public AlarmItem getAlarmItem(AlarmData data) throws Exception;
	public boolean alarm(AlarmData data) throws Exception;
	
	public boolean validate(AlarmItem alarmItem) throws Exception;
}
