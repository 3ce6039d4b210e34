/*
 * Saves one risk-control result and then increments the success or failure count for that task and
 * balance date, with both writes in a single Spring transaction.
 */
package com.cyvolio.channel.db.riskcontrol.dao.impl;

import com.cyvolio.channel.db.riskcontrol.dao.RiskControlResultDAO;
import com.cyvolio.channel.db.riskcontrol.dao.RiskControlStatisticDAO;
import com.cyvolio.channel.db.riskcontrol.mapper.RiskControlResultMapper;
import com.cyvolio.channel.db.riskcontrol.pojo.RiskControlResult;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RiskControlResultDAOImpl implements RiskControlResultDAO {
	@Resource
	private RiskControlResultMapper riskControlResultMapper;

	@Resource
	private RiskControlStatisticDAO riskControlStatisticDAO;

	/**
	 * Both writes share one transaction. When the call goes through the Spring proxy, an exception
	 * from the statistic update also rolls back the result that was just inserted.
	 */
	@Transactional(readOnly=false)
	@Override
	public void saveRiskControlResult(RiskControlResult riskControlResult) {

		// 保存风险监控结果
		riskControlResultMapper.addRiskControlResult(riskControlResult);

		// 保存结果统计
		riskControlStatisticDAO.increaseRiskControlStatistic(riskControlResult.getTaskNo(), riskControlResult.getBalanceDate(), riskControlResult.getResult());

	}
}
