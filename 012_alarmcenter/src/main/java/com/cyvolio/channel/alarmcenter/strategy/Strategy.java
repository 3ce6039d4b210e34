/*
 * Contract for a scoring strategy that reads its settings from an alarm item's strategy JSON and
 * reports the item's score and score bounds.
 */
package com.cyvolio.channel.alarmcenter.strategy;

import com.cyvolio.channel.alarmcenter.dbservice.pojo.AlarmItem;
import com.cyvolio.channel.alarmcenter.strategy.vo.StrategyVo;

public interface Strategy <T extends StrategyVo> {
	
	/**
	 * 计算分数，返回分数
	 * @param item 含策略json的报警项
	 * @throws Exception
	 */
	public Integer calculateScore(AlarmItem item) throws Exception;
	public Integer getMaxScore(AlarmItem item) throws Exception;
	public Integer getMinScore(AlarmItem item) throws Exception;
}
