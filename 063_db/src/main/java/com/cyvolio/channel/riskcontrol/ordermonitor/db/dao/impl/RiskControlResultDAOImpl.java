/*
 * Saves a risk-control result and, in the same Spring transaction, bumps the statistic for its
 * task and balance date, so result rows and counters change together. The insert goes through
 * RiskControlResultMapper, and the counting goes through the RiskControlStatisticDAO bean.
 */
package com.cyvolio.channel.riskcontrol.ordermonitor.db.dao.impl;

import com.cyvolio.channel.riskcontrol.ordermonitor.db.dao.RiskControlResultDAO;
import com.cyvolio.channel.riskcontrol.ordermonitor.db.dao.RiskControlStatisticDAO;
import com.cyvolio.channel.riskcontrol.ordermonitor.db.mapper.RiskControlResultMapper;
import com.cyvolio.channel.riskcontrol.ordermonitor.db.pojo.RiskControlResult;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 保存结果并更新统计
 * <p>ClassName  :RiskControlResultDAOImpl</p>      
 */
@Service
public class RiskControlResultDAOImpl implements RiskControlResultDAO{
	@Resource
	private RiskControlResultMapper riskControlResultMapper;
	/**
	 * This is injected as the DAO interface rather than as a mapper, so the statistic's
	 * read-then-write logic runs inside this method's transaction.
	 */
	@Resource
	private RiskControlStatisticDAO riskControlStatisticDAO;
	
	/**
	 * readOnly=false lets both writes share one transaction. If the statistic update throws an
	 * unchecked exception, the result insert is rolled back with it.
	 */
	@Transactional(readOnly=false)
	@Override
	public void saveRiskControlResult(RiskControlResult riskControlResult){
		this.riskControlResultMapper.addRiskControlResult(riskControlResult);
		// Runs after the insert. A result of 1 is counted as a success and any other value as a
		// failure.
		this.riskControlStatisticDAO.increaseRiskControlStatistic(riskControlResult.getTaskNo(), riskControlResult.getBalanceDate(),riskControlResult.getResult());
	}
}
