/*
 * Runs a named risk-control job as a fixed sequence. It loads the task row by name and rejects it
 * when the row is missing or its rule is empty. It then splits the task's parameter string into a
 * map and asks the subclass for the records to check. For each record it builds an evaluation
 * context and hands it to the shared evaluator, calling afterEval once at the end. Subclasses
 * supply loadData and initialEvalContext, and the DAO and evaluator come from Spring injection or
 * from the two-argument constructor.
 */
package com.cyvolio.channel.riskcontrol.task;

import com.google.common.base.Strings;
import com.cyvolio.channel.db.dao.RiskControlTaskDAO;
import com.cyvolio.channel.db.pojo.RiskControlTask;
import com.cyvolio.channel.paycommon.util.string.StringUtils;
import com.cyvolio.channel.riskcontrol.constants.Constants;
import com.cyvolio.channel.riskcontrol.eval.RiskControlEvaluator;
import com.cyvolio.channel.riskcontrol.evaluator.context.EvalContext;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 
 * @Description：风控业务处理器抽象接口
 * @param <T>:待风控数据类型
 */
public abstract class AbstractRiskTask<T> implements RiskTask<T> {
	private static final Logger logger = LoggerFactory.getLogger(AbstractRiskTask.class);

	@Autowired
	protected RiskControlTaskDAO	riskControlTaskDAO;

	/**
	 * One evaluator instance serves every record of a run; it receives the context, the task name
	 * and the record itself.
	 */
	@Autowired
	protected RiskControlEvaluator<T> riskControlEvaluator;

	public AbstractRiskTask() {
		super();
	}

	/**
	 * Lets code outside Spring injection build an instance with explicit collaborators, as the
	 * anonymous subclass in ReCheckTask does.
	 */
	public AbstractRiskTask(RiskControlTaskDAO riskControlTaskDAO, RiskControlEvaluator<T> riskControlEvaluator) {
		super();
		this.riskControlTaskDAO = riskControlTaskDAO;
		this.riskControlEvaluator = riskControlEvaluator;
	}

	@Override
	public void execute(String taskName) throws Exception {
		// 1、校验配置中的任务信息或策略信息
		RiskControlTask riskControlTask = validateRiskTaskInfo(taskName);
		
		// 2、获取任务参数
		Map<String, Object> paramMap = StringUtils.stringToMap(riskControlTask.getTaskParams(), Constants.RISK_CONTROL_TASK_PARAMS_SEPARATOR);

		// 3、获取待风控数据
		List<T> datas = loadData(riskControlTask, paramMap);

		// 4、进行风控评估
		if (datas == null || datas.size() <= 0) {
			// A null or empty list ends the run quietly, and afterEval is not called in that case.
			logger.info("execute taskName:{} find 0 source data to risk", taskName);
			return;
		}
		// Only the evaluation loop and afterEval are wrapped; exceptions from validation,
		// parameter parsing or loadData propagate unchanged.
		try {
			EvalContext context;
			// Records are handled in list order with a fresh context each, while the parameter map
			// and rule are shared; the first exception stops the remaining records.
			for (T data : datas) {
				// 初始化评估器上下文
				context = initialEvalContext(data, paramMap, riskControlTask.getRuleValue());
				// 执行风控校验逻辑
				riskControlEvaluator.evalAndProcessEvalResult(context, taskName, data);
			}
			// Reached only when every record was evaluated without an exception, so afterEval runs
			// at most once per execute.
			afterEval(riskControlTask);
		} catch (Exception e) {
			logger.error("excute method error:", e);
			// The rethrown exception carries only the original message, not the cause, so the
			// stack trace is available only in the error log above.
			throw new Exception("taskName:" + taskName + "execute failed,with errmsg:" + e.getMessage());
		}

	}

	/**
	 * 
	 * @Description：校验风控定时任务配置信息可信度
	 * @param taskName
	 * @return
	 * @throws Exception
	 */
	protected RiskControlTask validateRiskTaskInfo(String taskName) throws Exception {
		// A missing task row aborts the run before any data is loaded.
		RiskControlTask riskControlTask = riskControlTaskDAO.getRiskControlTaskByName(taskName);
		if (riskControlTask == null) {
			logger.error("taskName:{} execute failed,cant find taskinfo config in db:risk_control_task", taskName);
			throw new Exception("taskName:" + taskName + "execute failed,cant find taskinfo config in db:risk_control_task");
		}

		// The rule is later passed to initialEvalContext for every record, so a null or empty rule
		// is rejected here rather than per record.
		String rule = riskControlTask.getRuleValue();
		if (Strings.isNullOrEmpty(rule)) {
			logger.error("taskName:{} execute failed,invalid taskinfo[rule is empty] config in db:risk_control_task", taskName);
			throw new Exception("taskName:" + taskName + "execute failed,invalid taskinfo[rule is empty] config in db:risk_control_task");
		}
		return riskControlTask;
	}

	/**
	 * 
	 * @Description：按照任务参数加载要进行风控的数据
	 * @param riskControlTask
	 * @param paramMap
	 * @return
	 * @throws Exception
	 */
	protected abstract List<T> loadData(RiskControlTask riskControlTask, Map<String, Object> paramMap) throws Exception;

	/**
	 * 
	 * @Description：初始化评估需要的上下文
	 * @param data
	 * @param paramMap
	 * @return
	 * @throws Exception
	 */
	protected abstract EvalContext initialEvalContext(T data, Map<String, Object> paramMap, String rule) throws Exception;
	
	/**
	 * 
	 * @Description：此方法内实现业务完成后[单次执行]的事务处理
	 * @param riskControlTask
	 * @throws Exception
	 */
	protected void afterEval(RiskControlTask riskControlTask) throws Exception{};
}
