/*
 * Runs a rule evaluation for one item and records the outcome as a RiskControlResult row, looked
 * up by context id and task name. evalAndProcessEvalResult calls the EvaluatorService and sends
 * the result to one of three handlers. A failed evaluation or a failed rule goes to
 * processFailResult at RECHECK level, an ERROR_01 code goes to processAlarmNowResult, and a passed
 * rule goes to processSuccessResult. Each handler reads any existing row first, then either
 * inserts a new row with failCount 1 or updates the existing one and appends the new message to
 * its description after a semicolon.
 */
package com.cyvolio.channel.riskcontrol.eval;

import com.google.common.base.Strings;
import com.cyvolio.channel.db.dao.RiskControlResultDAO;
import com.cyvolio.channel.db.pojo.RiskControlResult;
import com.cyvolio.channel.riskcontrol.alarm.service.AlarmService;
import com.cyvolio.channel.riskcontrol.common.SerializeUtil;
import com.cyvolio.channel.riskcontrol.constants.AlarmLevel;
import com.cyvolio.channel.riskcontrol.constants.RiskResult;
import com.cyvolio.channel.riskevaluator.constants.EvaluationCode;
import com.cyvolio.channel.riskevaluator.context.EvalContext;
import com.cyvolio.channel.riskevaluator.result.EvalResult;
import com.cyvolio.channel.riskevaluator.service.EvaluatorService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RiskControlEvaluator<T> {
	
	private static final Logger logger = LoggerFactory.getLogger(RiskControlEvaluator.class);
			
	@Autowired
	protected RiskControlResultDAO riskControlResultDAO;
	
	@Autowired
	protected EvaluatorService evaluatorService;
	
	@Autowired
	protected AlarmService alarmService;
	
	/**
	 * A null result records nothing and is only logged. Evaluation success is tested before the
	 * error code, so an ERROR_01 code sends the result to the alarm path only when the evaluation
	 * itself succeeded. DAO and serializer exceptions propagate to the caller.
	 */
	public void evalAndProcessEvalResult(EvalContext context,String taskName,T data) throws Exception{
		EvalResult result = this.evaluatorService.eval(context);
		// The arguments go in an Object array because there are more than two placeholders.
		logger.info("evalAndProcessEvalResult method:taskName {},context {},errorCode {},errorMsg{} ",new Object[]{taskName,context.getId(),null==result?null:result.getErrorCode(),null==result?null:result.getErrorMsg()});
		if(null!=result){
			if(!result.isEvalSucceess()){
				processFailResult(result,context.getId(),context.getPayType(),taskName,data,AlarmLevel.RECHECK.getLevel());
			}else{
				// For example, an evaluation that succeeds with ERROR_01 skips the rule check
				// entirely and goes straight to ALARM_NOW.
				if(result.getErrorCode().equals(EvaluationCode.ERROR_01.getCode())){
					processAlarmNowResult(result,context.getId(),context.getPayType(),taskName,data);
				}else{
					if(result.isRuleSuccess()){
						processSuccessResult(result,context.getId(),taskName,data);
					}else {
						processFailResult(result,context.getId(),context.getPayType(),taskName,data,AlarmLevel.RECHECK.getLevel());
					}
				}
				
			}
		}
	}
	
	
	/**
	 * With no existing row, a new one is inserted at ALARM_NOW with failCount 1. With an existing
	 * row at failCount 2, the count becomes 3 and the level is forced to ALARM_NOW whatever it was
	 * before. A blank message falls back to the ERROR_01 text.
	 */
	private void processAlarmNowResult(EvalResult result,String contextId,String payType,String taskName,T data) throws Exception{
		logger.info("id:{} risk control  alarm now with result:{}", contextId,result);
		RiskControlResult riskControlResult = riskControlResultDAO.getRiskControlResult(contextId, taskName);
		String errorCode = result.getErrorCode();
		String errorMsg = result.getErrorMsg();
		if(Strings.isNullOrEmpty(errorMsg)){
			errorMsg = EvaluationCode.ERROR_01.getMessage();
		}
		if(null==riskControlResult){
			riskControlResult = new RiskControlResult();
			riskControlResult.setAlarmLevel(AlarmLevel.ALARM_NOW.getLevel());
			// The item is serialized only on insert, so the row keeps the first failing item, and
			// a later recheck replays that item.
			riskControlResult.setData(SerializeUtil.serialize(data));
			riskControlResult.setDataId(contextId);
			riskControlResult.setFailCount(1);
			riskControlResult.setErrorCode(errorCode);
			riskControlResult.setResultDesc(errorMsg);
			riskControlResult.setTaskName(taskName);
			riskControlResult.setResultValue(RiskResult.FAIL.getCode());
			riskControlResult.setPayType(payType);
			this.riskControlResultDAO.saveRiskControlResult(riskControlResult);
		}else{
			int failCount = riskControlResult.getFailCount() + 1;
			riskControlResult.setFailCount(failCount);
			riskControlResult.setAlarmLevel(AlarmLevel.ALARM_NOW.getLevel());
			riskControlResult.setResultValue(RiskResult.FAIL.getCode());
			// The description grows with each failure: "a" becomes "a;b" on the next one.
			riskControlResult.setResultDesc(riskControlResult.getResultDesc()+";"+errorMsg);
			riskControlResult.setErrorCode(errorCode);
			this.riskControlResultDAO.updateRiskControlResult(riskControlResult);
		}
	}
	
	/**
	 * The alarmLevel argument sets the level of a new row, and of an existing row until escalation
	 * applies. A blank message falls back to the ERROR_04 text.
	 */
	private void processFailResult(EvalResult result,String contextId,String payType,String taskName,T data,String alarmLevel) throws Exception{
		
		logger.info("id:{} risk control  failed with result:{}", contextId,result);
		RiskControlResult riskControlResult = riskControlResultDAO.getRiskControlResult(contextId, taskName);
		String errorCode = result.getErrorCode();
		String errorMsg = result.getErrorMsg();
		if(Strings.isNullOrEmpty(errorMsg)){
			errorMsg = EvaluationCode.ERROR_04.getMessage();
		}
		if(null==riskControlResult){
			riskControlResult = new RiskControlResult();
			riskControlResult.setAlarmLevel(alarmLevel);
			riskControlResult.setData(SerializeUtil.serialize(data));
			riskControlResult.setDataId(contextId);
			riskControlResult.setFailCount(1);
			riskControlResult.setErrorCode(errorCode);
			riskControlResult.setResultDesc(errorMsg);
			riskControlResult.setTaskName(taskName);
			riskControlResult.setResultValue(RiskResult.FAIL.getCode());
			riskControlResult.setPayType(payType);
			this.riskControlResultDAO.saveRiskControlResult(riskControlResult);
		}else{
			int failCount = riskControlResult.getFailCount() + 1;
			riskControlResult.setFailCount(failCount);
			// Repeated failures escalate: a row at failCount 4 becomes 5 and turns ALARM_NOW,
			// whatever level was passed in; a row already at ALARM_NOW stays there.
			riskControlResult.setAlarmLevel(failCount>=5||AlarmLevel.ALARM_NOW.getLevel().equals(riskControlResult.getAlarmLevel())?AlarmLevel.ALARM_NOW.getLevel():alarmLevel);
			riskControlResult.setResultValue(RiskResult.FAIL.getCode());
			// An empty description takes the message alone, so no leading semicolon appears.
			riskControlResult.setResultDesc(Strings.isNullOrEmpty(riskControlResult.getResultDesc())?errorMsg:riskControlResult.getResultDesc()+";"+errorMsg);
			riskControlResult.setErrorCode(errorCode);
			this.riskControlResultDAO.updateRiskControlResult(riskControlResult);
		}
	}
	
	/**
	 * Only an existing row is changed: it becomes RECHECK_SUCCESS with its error code cleared and
	 * failCount left as it was. A success with no prior failure row writes nothing.
	 */
	private void processSuccessResult(EvalResult result,String contextId,String taskName,T data) throws Exception{
		logger.info("id:{} risk control successed",contextId);
		String msg = result.getErrorMsg();
		if(Strings.isNullOrEmpty(msg)){
			msg = EvaluationCode.SUCCESS_00.getMessage();
		}
		RiskControlResult riskControlResult = riskControlResultDAO.getRiskControlResult(contextId, taskName);
		if(null!=riskControlResult){
			riskControlResult.setAlarmLevel(AlarmLevel.RECHECK_SUCCESS.getLevel());
			riskControlResult.setResultValue(RiskResult.SUCCESS.getCode());
			riskControlResult.setErrorCode(null);
			riskControlResult.setResultDesc(Strings.isNullOrEmpty(riskControlResult.getResultDesc())?msg:riskControlResult.getResultDesc()+";"+msg);
			this.riskControlResultDAO.updateRiskControlResult(riskControlResult);
		}
	}

}
