/*
 * Scores an item with the fixed point from its priority settings. The score, maximum and minimum
 * are all that same point, so this strategy adds a constant to the total.
 */
package com.cyvolio.channel.alarmcenter.strategy.impl.priority;

import com.cyvolio.channel.alarmcenter.strategy.AbstractStrategy;
import com.cyvolio.channel.alarmcenter.strategy.vo.PriorityStrategyVo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class PriorityStrategy<T> extends AbstractStrategy<PriorityStrategyVo> {

	private static final Logger logger = LoggerFactory.getLogger(PriorityStrategy.class);

	@Override
	public Integer calculateScore(PriorityStrategyVo priorityStrategyVo) throws Exception {
		return priorityStrategyVo.getPoint();
	}
	@Override
	public Integer getMaxScore(PriorityStrategyVo priorityStrategyVo) throws Exception {
		// The maximum and minimum equal the score because the point does not depend on time or
		// data.
		return priorityStrategyVo.getPoint();
	}
	@Override
	public Integer getMinScore(PriorityStrategyVo priorityStrategyVo) throws Exception {
		return priorityStrategyVo.getPoint();
	}
}
