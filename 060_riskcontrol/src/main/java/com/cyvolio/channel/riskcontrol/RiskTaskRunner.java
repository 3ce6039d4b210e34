package com.cyvolio.channel.riskcontrol;

import com.cyvolio.channel.db.dao.RiskControlTaskDAO;
import com.cyvolio.channel.riskcontrol.task.impl.DefaultRiskTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The schedule of the configured risk tasks: each run executes DefaultRiskTask once for every task in use
 * (risk_control_task.in_use = '1'); a failing task does not stop the others.
 */
@Component
public class RiskTaskRunner {
	private static final Logger logger = LoggerFactory.getLogger(RiskTaskRunner.class);

	@Autowired
	private RiskControlTaskDAO riskControlTaskDAO;
	@Autowired
	private DefaultRiskTask defaultRiskTask;

	public void run() {
		for (String taskName : riskControlTaskDAO.getAllTaskName()) {
			try {
				defaultRiskTask.execute(taskName);
			} catch (Exception e) {
				logger.error("risk task {} failed:", taskName, e);
			}
		}
	}
}
