/*
 * Scores an item by time. If the current time falls inside any of its ignore windows, the
 * settings' point is returned, and otherwise 0. TimePatternParse maps each ignore string to a
 * TimePattern, and that pattern decides whether now lies inside the window.
 */
package com.cyvolio.channel.alarmcenter.strategy.impl.time;

import com.cyvolio.channel.alarmcenter.strategy.AbstractStrategy;
import com.cyvolio.channel.alarmcenter.strategy.impl.time.pattern.TimePattern;
import com.cyvolio.channel.alarmcenter.strategy.vo.TimeStrategyVo;

import java.text.MessageFormat;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

@Component
public class TimeStrategy<T> extends AbstractStrategy<TimeStrategyVo> {

	private static final Logger logger = LoggerFactory.getLogger(TimeStrategy.class);
	
	@Autowired
	private TimePatternParse timePatternParse;
	
	@Override
	public Integer calculateScore(TimeStrategyVo timeStrategyVo) throws Exception {
		List<String> ignores = timeStrategyVo.getIgnores();
		// The first window that contains now wins, and later windows are not checked.
		for (String ignore : ignores) {
			TimePattern timePattern = timePatternParse.getTimePattern(ignore);
			// An ignore string that no pattern recognises throws IllegalArgumentException.
			// AbstractStrategy.calculateScore does not catch it, so it ends in
			// ScoreAlarmEngineImpl.alarm as a logged no-alarm.
			Assert.notNull(timePattern, MessageFormat.format("could not found TimePattern for pattern value:{0}  !", ignore));
			boolean inTime = timePattern.isInTime(ignore, getNow());
			if (logger.isDebugEnabled()) {
				logger.debug("timeStrategyVo: {}, gets timePattern: {}, ignore pattern value: {}, is ignore: {}", 
						timeStrategyVo, timePattern, ignore, inTime);
			}
			if (inTime) {
				return timeStrategyVo.getPoint();
			}
		}
		return 0;
	}
	@Override
	public Integer getMaxScore(TimeStrategyVo timeStrategyVo) throws Exception {
		// The bounds are clamped at zero: a point of -3 gives max 0 and min -3, and a point of 4
		// gives max 4 and min 0.
		if (timeStrategyVo.getPoint() < 0) {
			return 0;
		}
		return timeStrategyVo.getPoint();
	}
	@Override
	public Integer getMinScore(TimeStrategyVo timeStrategyVo) throws Exception {
		if (timeStrategyVo.getPoint() > 0) {
			return 0;
		}
		return timeStrategyVo.getPoint();
	}
	
	/**
	 * The method is protected, so a subclass can supply a fixed clock.
	 */
	protected Date getNow() {
		return new Date();
	}
}
