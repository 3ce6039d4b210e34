package com.cyvolio.channel.riskcontrol.ordermonitor.db.dao;

import com.cyvolio.channel.riskcontrol.ordermonitor.db.pojo.RiskControlStatistic;

import java.util.List;

/**
 * Counters are kept per task number and per date string. The implementation counts result 1 as a
 * success and any other value as a failure.
 */
public interface RiskControlStatisticDAO {
	/**
	 * 
	 * <p>Class/Interface :RiskControlStatisticDAO</p>
	 * <p>Method          :increaseRiskControlStatistic</p>
	 * <p>Description     :增加一次规则统计</p>
	 * @param taskNo 任务编号
	 * @param balanceDate 统计日期
	 * @param result 处理结果
	 */
	public void increaseRiskControlStatistic(String taskNo, String balanceDate, int result);
	/**
	 * 
	 * <p>Class/Interface :RiskControlStatisticDAO</p>
	 * <p>Method          :getAllRiskControlStatistic</p>
	 * <p>Description     :得到指定日期范围内的所有记录</p>
	 * @param fromDate 起始日期
	 * @param toDate 结束日期
	 * @return 记录集合
	 */
	public List<RiskControlStatistic> getAllRiskControlStatistic(String fromDate,String toDate);
}
