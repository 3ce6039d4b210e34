package com.cyvolio.channel.riskcontrol.ordermonitor.db.dao;

import com.cyvolio.channel.riskcontrol.ordermonitor.db.pojo.RiskControlResult;

/**
 * In the implementation, saving a result also updates the per-date statistic within one
 * transaction.
 */
public interface RiskControlResultDAO {
	/**
	 * 
	 * <p>Class/Interface :RiskControlResultDAO</p>
	 * <p>Method          :saveRiskControlResult</p>
	 * <p>Description     :保存一次结果</p>
	 * @param riskControlResult
	 */
	public void saveRiskControlResult(RiskControlResult riskControlResult);
	
}
