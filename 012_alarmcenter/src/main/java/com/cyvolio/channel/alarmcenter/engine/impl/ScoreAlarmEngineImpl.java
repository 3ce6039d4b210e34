/*
 * Decides whether incoming alarm data should raise an alarm and, if so, raises it. alarm() looks
 * up the in-use alarm item for the data's alarm id and asks StrategyProcessor for a verdict. Only
 * on a positive verdict does it call Alarm to send, and it returns that call's result. Failures in
 * scoring or sending are logged and reported as false, while a missing alarm item is thrown to the
 * caller. validate() checks an item's strategy before use.
 */
package com.cyvolio.channel.alarmcenter.engine.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.cyvolio.channel.alarmcenter.alarm.Alarm;
import com.cyvolio.channel.alarmcenter.dbservice.dao.AlarmItemDAO;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.AlarmData;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.AlarmItem;
import com.cyvolio.channel.alarmcenter.engine.AlarmEngine;
import com.cyvolio.channel.alarmcenter.strategy.core.StrategyProcessor;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;

@Component
public class ScoreAlarmEngineImpl implements AlarmEngine {

	private static final Logger logger = LoggerFactory.getLogger(ScoreAlarmEngineImpl.class);
	
	@Autowired
	private StrategyProcessor strategyProcessor;
	@Autowired
	private AlarmItemDAO alarmItemDAO;
	@Autowired
	private Alarm alarm;
	
	@Override
	public AlarmItem getAlarmItem(AlarmData data) {
		// The probe object passed to findAlarmItem carries only the alarm id and the in-use flag.
		AlarmItem alarmItemQuery = new AlarmItem();
		alarmItemQuery.setAlarmId(data.getAlarmId());
		// 加上in_use字段
		alarmItemQuery.setInUse(true);
		 
		List<AlarmItem> alarmItemList = alarmItemDAO.findAlarmItem(alarmItemQuery);
		if (alarmItemList == null || alarmItemList.size() == 0) {
			logger.error("alarmId: {} couldn't found corresponding alarmItem", data.getAlarmId());
		}
		
		// A null or empty result makes Assert throw IllegalArgumentException, and this method does
		// not catch it.
		Assert.notEmpty(alarmItemList, "alarmId: {" + data.getAlarmId() + "} couldn't found corresponding alarmItem");
		// Several in-use items for one alarm id are tolerated: the whole list is logged as JSON at
		// warn level and the first item in the list is used. A serialization failure only drops
		// the warning.
		if (alarmItemList.size() > 1) {
			try {
				if (logger.isWarnEnabled()) {
					logger.warn("alarmId: {} found two corresponding alarmItems: {}", 
						data.getAlarmId(), new ObjectMapper().writeValueAsString(alarmItemList));
				}
			} catch (JsonProcessingException e) {}
		}
		return alarmItemList.get(0);
	}

	@Override
	public boolean alarm(AlarmData data) {
		Assert.notNull(data, "AlarmData must not be null！");
		// Any exception from getAlarmItem, including the IllegalArgumentException for an empty
		// result, is not caught here and reaches the caller.
		AlarmItem alarmItem = getAlarmItem(data);
		// 获取是否报警
		boolean isAlarm = false;
		// A strategy exception is logged and leaves isAlarm false, so a scoring failure means no
		// alarm rather than an exception.
		try {
			isAlarm = strategyProcessor.isAlarm(alarmItem);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		if (logger.isDebugEnabled()) {
			try {
				logger.debug("alarmItem: {}, return isAlarm: {}", 
						new ObjectMapper().writeValueAsString(alarmItem), isAlarm);
			} catch (JsonProcessingException e) {}
		}

		if (isAlarm) {
			try {
				// 调用报警调用接口
				boolean alarmRight = alarm.alarm(data);
				if (alarmRight) {
					if (logger.isDebugEnabled()) {
						logger.debug("alarm success with data: {}", new ObjectMapper().writeValueAsString(data));
					}
				} else {
					if (logger.isDebugEnabled()) {
						logger.debug("alarm fail with data: {}", new ObjectMapper().writeValueAsString(data));
					}
				}
				// Returns the sender's own verdict. An exception from the send or from the debug
				// serialization goes to the catch below, and the method then ends with false.
				return alarmRight;
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
		}
		return false;
	}

	@Override
	public boolean validate(AlarmItem alarmItem) throws Exception {
		// An item with no strategy text passes without consulting the strategies, and a null item
		// passes too.
		if(alarmItem != null && !StringUtils.isEmpty(alarmItem.getStrategy())){
			return strategyProcessor.validate(alarmItem);
		}else{
			return true;
		}
		
	}
}
