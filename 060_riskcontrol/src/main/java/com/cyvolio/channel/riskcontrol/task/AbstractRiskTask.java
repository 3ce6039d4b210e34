/*
 * Template for a risk task that is run by name. It loads the task's configuration row, parses the
 * row's parameter string, and lets a subclass load the items to check. It then builds an
 * evaluation context for each item, hands it to RiskControlEvaluator, and calls afterEval once
 * every item is done. Subclasses supply loadData and initialEvalContext, and may override the
 * afterEval hook.
 */
package com.cyvolio.channel.riskcontrol.task;

import com.google.common.base.Strings;
import com.cyvolio.channel.db.dao.RiskControlTaskDAO;
import com.cyvolio.channel.db.pojo.RiskControlTask;
import com.cyvolio.channel.paycommon.util.string.StringUtils;
import com.cyvolio.channel.riskcontrol.eval.RiskControlEvaluator;
import com.cyvolio.channel.riskevaluator.context.EvalContext;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractRiskTask<T> implements RiskTask<T> {
	
	private static final Logger logger = LoggerFactory.getLogger(AbstractRiskTask.class);
	
	@Autowired
	protected RiskControlTaskDAO riskControlTaskDAO;
	@Autowired
	protected RiskControlEvaluator<T> riskControlEvaluator;
	
	
	public AbstractRiskTask(){
		
	}

	/**
	 * Lets an instance that is not a Spring bean receive its collaborators directly. ReCheckTask's
	 * anonymous subclass uses this, while the no-arg constructor relies on field injection.
	 */
	public AbstractRiskTask(RiskControlTaskDAO riskControlTaskDAO,RiskControlEvaluator<T> riskControlEvaluator){
		this.riskControlTaskDAO = riskControlTaskDAO;
		this.riskControlEvaluator = riskControlEvaluator;
		
	}
	

	@Override
	public void execute(String taskName) throws Exception{
		// Fails before any data is loaded if the configuration row is missing or its rule is
		// blank.
		RiskControlTask riskControlTask = validateRiskTaskInfo(taskName);
		// The parameter string is split using "&" as the separator.
		Map<String,Object> paramMap = StringUtils.stringToMap(riskControlTask.getTaskParams(), "&");
		
		List<T> datas = loadData(riskControlTask,paramMap);
		if(null!=datas&&datas.size()>0){
			// The try covers the whole loop, so the first failing item stops the remaining items
			// and afterEval is skipped. The new exception carries only the original message, so
			// the stack trace appears only in the log line.
			try{
				for(T data:datas){
					EvalContext context = initialEvalContext(data,paramMap,riskControlTask.getRuleValue());
					this.riskControlEvaluator.evalAndProcessEvalResult(context,taskName,data);
				}
				afterEval(riskControlTask);
			}catch(Exception e){
				logger.error("excute method error:", e);
				throw new Exception("taskName:"+taskName+"execute failed,with errmsg:"+e.getMessage());
			}
		}else{
			// A null or empty list ends the run here, and afterEval is not called.
			logger.info("execute taskName:{} find 0 source data to risk",taskName);
		}
	}
	
	
	protected RiskControlTask validateRiskTaskInfo(String taskName) throws Exception{
		RiskControlTask riskControlTask = riskControlTaskDAO.getRiskControlTaskByName(taskName);
		if(riskControlTask == null){
			logger.error("taskName:{} execute failed,cant find taskinfo config in db:risk_control_task",taskName);
			throw new Exception("taskName:"+taskName+"execute failed,cant find taskinfo config in db:risk_control_task");
		}
		String rule = riskControlTask.getRuleValue();
		if(Strings.isNullOrEmpty(rule)){
			logger.error("taskName:{} execute failed,invalid taskinfo[rule is empty] config in db:risk_control_task",taskName);
			throw new Exception("taskName:"+taskName+"execute failed,invalid taskinfo[rule is empty] config in db:risk_control_task");
		}
		return riskControlTask;
	}
	
	protected abstract List<T> loadData(RiskControlTask riskControlTask,Map<String,Object> paramMap) throws Exception;
	
	protected abstract EvalContext initialEvalContext(T data,Map<String,Object> paramMap,String rule) throws Exception;
	
	protected void afterEval(RiskControlTask riskControlTask) throws Exception{
	}
}
