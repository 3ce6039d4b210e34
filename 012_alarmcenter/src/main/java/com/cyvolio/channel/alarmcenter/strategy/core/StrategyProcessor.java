/*
 * Adds up the scores of every registered Strategy bean for an alarm item and compares the total
 * with MIN_ALARM_SCORE to decide whether to alarm. validate() instead adds up the maximum scores
 * to tell whether an item could ever reach the threshold.
 */
package com.cyvolio.channel.alarmcenter.strategy.core;

import com.cyvolio.channel.alarmcenter.dbservice.pojo.AlarmItem;
import com.cyvolio.channel.alarmcenter.strategy.Strategy;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;

@Component
public class StrategyProcessor {
	
	private static final Logger logger = LoggerFactory.getLogger(StrategyProcessor.class);
	
	/**
	 * Alarm threshold: a total of 5 or more alarms.
	 */
	public final static int MIN_ALARM_SCORE = 5;
	
	@Autowired
	private List<Strategy> strategies;
	
	public Integer calculateScore(AlarmItem item) throws Exception {
		// An item without strategy text scores exactly the threshold, so isAlarm returns true for
		// it.
		if (!StringUtils.hasText(item.getStrategy())) {
			return MIN_ALARM_SCORE;
		}
		Assert.notNull(strategies, "strategy not implements!");
		Integer scoreSum = 0;
		for(Strategy strategy : strategies) {
			Integer  score = strategy.calculateScore(item);
			if (logger.isDebugEnabled()) {
				logger.debug("strategy: {}, return score: {}", strategy.getClass(), score);
			}
			// A null score from a blank strategy counts as 0. Example: a priority point of 3 plus
			// a time strategy inside its window with point 2 gives 5, which alarms.
			if (score == null) {
				score = 0;
			}
			scoreSum += score;
		}
		return scoreSum;
	}
	
	/**
	 * 验证报警项的最高分数能否达到报警分数
	 */
	public boolean validate(AlarmItem item) {
		int max = 0;
		try {
			// Any exception from a strategy, including a null maximum unboxed by +=, ends
			// validation with false.
			for (Strategy strategy : strategies) {
				max += strategy.getMaxScore(item);
			}
		} catch (Exception e) {
			logger.error("test catch exception! message: " + e.getMessage(), e);
			return false;
		}
		return max >= MIN_ALARM_SCORE;
	}
	
	public boolean isAlarm (AlarmItem item) throws Exception {
		Assert.notNull(item, "alarmItem must not be null!");
		Integer score = calculateScore(item);
		return score >= MIN_ALARM_SCORE;
	}
}
