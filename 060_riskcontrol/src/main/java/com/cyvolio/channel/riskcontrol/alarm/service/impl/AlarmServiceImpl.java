/*
 * Sends one risk-control alarm when MessageProcessor reports that one is needed. The alarm item is
 * registered with the alarm centre until a registration call returns true, which alarmItemSet
 * records. After that step, every alarm adds a data record under the configured alarm id, with its
 * text built from the AlarmStatusVo.
 */
package com.cyvolio.channel.riskcontrol.alarm.service.impl;

import com.cyvolio.channel.alarmcenter.dbservice.pojo.AlarmData;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.AlarmItem;
import com.cyvolio.channel.riskcontrol.alarm.api.AlarmApi;
import com.cyvolio.channel.riskcontrol.alarm.processor.MessageProcessor;
import com.cyvolio.channel.riskcontrol.alarm.service.AlarmService;
import com.cyvolio.channel.riskcontrol.alarm.vo.AlarmStatusVo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 风控告警: MessageProcessor decides whether to alarm; AlarmApi sets the alarm item (once) and sends the
 * alarm to the alarm centre under the alarm id of the <code>alarm</code> properties.
 */
@Service
public class AlarmServiceImpl implements AlarmService {
	private static final Logger logger = LoggerFactory.getLogger(AlarmServiceImpl.class);

	@Autowired
	private MessageProcessor messageProcessor;
	@Autowired
	private AlarmApi alarmApi;

	@Value("#{alarm['alarmId']}")
	private String alarmId;
	@Value("#{alarm['alarmItem.name']}")
	private String alarmItemName;
	@Value("#{alarm['alarmItem.owner']}")
	private String alarmItemOwner;
	@Value("#{alarm['alarmItem.strategy']}")
	private String alarmItemStrategy;

	/**
	 * Becomes true only when setAlarmItem returns true; a false result leaves it unset, so the
	 * next alarm tries again.
	 */
	private volatile boolean alarmItemSet;

	@Override
	public void alarm() {
		// This call sits outside the try, so an exception here leaves alarm(), unlike failures of
		// the alarm calls, which are only logged.
		AlarmStatusVo status = messageProcessor.isAlarm();
		if (!status.isNeedAlarm()) {
			return;
		}
		try {
			if (!alarmItemSet) {
				AlarmItem item = new AlarmItem();
				item.setAlarmId(alarmId);
				item.setName(alarmItemName);
				item.setOwner(alarmItemOwner);
				item.setDescription("risk control failed results at ALARM_NOW");
				item.setStrategy(alarmItemStrategy);
				item.setInUse(true);
				alarmItemSet = alarmApi.setAlarmItem(item);
			}
			AlarmData data = new AlarmData();
			data.setAlarmId(alarmId);
			data.setContent(status.isSuccess() ? "risk control recovered: no failed result at ALARM_NOW"
					: "risk control: " + status.getFailCount() + " failed results at ALARM_NOW, check failed "
							+ status.getCheckFailTimes() + " times in a row " + status.getDetail());
			// addAlarmData runs while the log arguments are built, so the data is sent at any log
			// level and its result is logged.
			logger.info("alarm... content: {}, sent: {}", data.getContent(), alarmApi.addAlarmData(data));
		} catch (Exception e) {
			logger.error("alarm error:", e);
		}
	}
}
