package com.cyvolio.channel.riskcontrol.task;

import com.cyvolio.channel.db.pojo.RiskControlTask;
import com.cyvolio.channel.riskcontrol.data.provider.SourceDataProvider;
import com.cyvolio.channel.riskcontrol.data.provider.SourceDataProviderFactory;

import java.util.List;
import java.util.Map;

/**
 * A risk task whose data come from the source data provider that the task names
 * (risk_control_task.task_data_provider); after a run the provider records its progress (updateData).
 */
public abstract class AbstractSourceDataRiskTask<T> extends AbstractRiskTask<T> {

	@Override
	protected List<T> loadData(RiskControlTask riskControlTask, Map<String, Object> paramMap) throws Exception {
		return getProvider(riskControlTask).loadData(paramMap);
	}

	@Override
	protected void afterEval(RiskControlTask riskControlTask) throws Exception {
		getProvider(riskControlTask).updateData();
	}

	@SuppressWarnings("unchecked")
	private SourceDataProvider<T> getProvider(RiskControlTask riskControlTask) throws Exception {
		SourceDataProvider<T> provider = (SourceDataProvider<T>) SourceDataProviderFactory.getProvider(riskControlTask.getTaskDataProvider());
		if (provider == null) {
			throw new Exception("taskName:" + riskControlTask.getTaskName() + " cant find source data provider:" + riskControlTask.getTaskDataProvider());
		}
		return provider;
	}
}
