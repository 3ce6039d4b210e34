/*
 * Runs an evaluation for one data item and turns the outcome into a stored RiskControlResult,
 * looked up by data id and task name. evalAndProcessEvalResult sends the outcome to one of three
 * handlers: failures create or update a FAIL record at RECHECK level, ERROR_01 outcomes force
 * ALARM_NOW, and rule successes mark an existing record RECHECK_SUCCESS. Repeated failures build
 * up on the same record, where the fail count grows and each new message is appended to the
 * description with ';'. FAIL records at ALARM_NOW match the values MessageProcessor.isAlarm passes
 * to its DAO query.
 */
package com.cyvolio.channel.riskcontrol.eval;

import com.google.common.base.Strings;
import com.cyvolio.channel.db.dao.RiskControlResultDAO;
import com.cyvolio.channel.db.pojo.RiskControlResult;
import com.cyvolio.channel.riskcontrol.alarm.service.AlarmService;
import com.cyvolio.channel.riskcontrol.common.SerializeUtil;
import com.cyvolio.channel.riskcontrol.constants.AlarmLevel;
import com.cyvolio.channel.riskcontrol.constants.Constants;
import com.cyvolio.channel.riskcontrol.constants.RiskResult;
import com.cyvolio.channel.riskcontrol.evaluator.constants.EvaluationCode;
import com.cyvolio.channel.riskcontrol.evaluator.context.EvalContext;
import com.cyvolio.channel.riskcontrol.evaluator.result.EvalResult;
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
	 * A null evaluation result is only logged and nothing is stored. Branch order matters: an
	 * evaluation that did not succeed is handled before the ERROR_01 check, and ERROR_01 takes
	 * precedence over the rule-success flag.
	 */
	public void evalAndProcessEvalResult(EvalContext context, String taskName, T data) throws Exception {
		EvalResult result = this.evaluatorService.eval(context);
		logger.info("evalAndProcessEvalResult method:taskName {},context {},errorCode {},errorMsg{} ",
				new Object[] { taskName, context.getId(), result == null ? null : result.getErrorCode(),
						result == null ? null : result.getErrorMsg() });
		if (result != null) {
			if (!result.isEvalSucceess()) {
				processFailResult(result,context.getId(),context.getPayType(), taskName, data, AlarmLevel.RECHECK.getLevel());
			} else if (result.getErrorCode().equals(EvaluationCode.ERROR_01.getCode())) {
				processAlarmNowResult(result, context.getId(),context.getPayType(), taskName, data);
			} else if (result.isRuleSuccess()) {
				processSuccessResult(result, context.getId(), taskName, data);
			} else {
				processFailResult(result, context.getId(), context.getPayType(), taskName, data, AlarmLevel.RECHECK.getLevel());
			}
		}
	}

	/**
	 * Creates or updates the record for (contextId, taskName) as a FAIL at ALARM_NOW, the values
	 * MessageProcessor.isAlarm asks for.
	 */
	private void processAlarmNowResult(EvalResult result, String contextId,String payType, String taskName, T data) throws Exception {
		logger.info("id:{} risk control  alarm now with result:{}", contextId, result);
		RiskControlResult riskControlResult = this.riskControlResultDAO
				.getRiskControlResult(contextId, taskName);
		String errorCode = result.getErrorCode();
		String errorMsg = result.getErrorMsg();
		// An empty message falls back to ERROR_01's message.
		if (Strings.isNullOrEmpty(errorMsg)) {
			errorMsg = EvaluationCode.ERROR_01.getMessage();
		}
		// First failure for this pair: a new record is stored with count 1 and the serialized
		// data; in this method data and payType are set only here and never on updates.
		if (riskControlResult == null) {
			riskControlResult = new RiskControlResult();
			riskControlResult.setAlarmLevel(AlarmLevel.ALARM_NOW.getLevel());
			riskControlResult.setData(SerializeUtil.serialize(data));
			riskControlResult.setDataId(contextId);
			riskControlResult.setFailCount(1);
			riskControlResult.setErrorCode(errorCode);
			riskControlResult.setResultDesc(errorMsg);
			riskControlResult.setTaskName(taskName);
			riskControlResult.setResultValue(RiskResult.FAIL.getCode());
			riskControlResult.setPayType(payType);
			this.riskControlResultDAO.saveRiskControlResult(riskControlResult);
		} else {
			int failCount = riskControlResult.getFailCount() + 1;
			riskControlResult.setFailCount(failCount);
			riskControlResult.setAlarmLevel(AlarmLevel.ALARM_NOW.getLevel());
			riskControlResult.setResultValue(RiskResult.FAIL.getCode());
			// Appends to the stored description, e.g. 'a' then 'b' gives 'a;b'.
			riskControlResult.setResultDesc(riskControlResult.getResultDesc() + ";" + errorMsg);
			riskControlResult.setErrorCode(errorCode);
			this.riskControlResultDAO.updateRiskControlResult(riskControlResult);
		}
	}
	
	/**
	 * Same create-or-update flow as processAlarmNowResult, but it uses the caller's alarm level,
	 * escalated by fail count on updates, and ERROR_04's message as the default.
	 */
	private void processFailResult(EvalResult result,String contextId,String payType,String taskName,T data, String alarmLevel) throws Exception {
		logger.info("id:{} risk control  failed with result:{}",contextId,result);
		RiskControlResult riskControlResult = this.riskControlResultDAO.getRiskControlResult(contextId,taskName);
		String errorCode = result.getErrorCode();
		String errorMsg = result.getErrorMsg();
		if(Strings.isNullOrEmpty(errorMsg)){
			errorMsg = EvaluationCode.ERROR_04.getMessage();
		}
		if(riskControlResult==null){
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
			int failCount = riskControlResult.getFailCount()+1;
			riskControlResult.setFailCount(failCount);
			// Below 5, the caller's level is kept unless the record is already at ALARM_NOW. Once a
			// record reaches ALARM_NOW, every later failure keeps it there. Example: stored count 4 + 1 = 5 gives
			// ALARM_NOW.
			riskControlResult.setAlarmLevel(failCount >= Constants.LIMIT_FAILCOUNT
					|| AlarmLevel.ALARM_NOW.getLevel().equals(riskControlResult.getAlarmLevel())
					? AlarmLevel.ALARM_NOW.getLevel() : alarmLevel);
			riskControlResult.setResultValue(RiskResult.FAIL.getCode());
			// Adds ';' only when a description already exists, so an empty one is replaced instead
			// of being prefixed.
			riskControlResult.setResultDesc(Strings.isNullOrEmpty(riskControlResult.getResultDesc()) ? errorMsg: riskControlResult.getResultDesc() + ";" + errorMsg);
			riskControlResult.setErrorCode(errorCode);
			this.riskControlResultDAO.updateRiskControlResult(riskControlResult);
		}
		
	}
	/**
	 * Only a record that is already stored is changed, so a success for an unseen (contextId,
	 * taskName) writes nothing. The fail count is kept, and moving from FAIL to SUCCESS takes the
	 * record out of the FAIL values isAlarm asks for.
	 */
	private void processSuccessResult(EvalResult result, String contextId, String taskName, T data) throws Exception {
		logger.info("id:{} risk control successed",contextId);
		String msg = result.getErrorMsg();
		if (Strings.isNullOrEmpty(msg)) {
			msg = EvaluationCode.SUCCESS_00.getMessage();
		}
		RiskControlResult riskControlResult = this.riskControlResultDAO.getRiskControlResult(contextId, taskName);
		if (riskControlResult != null) {
			riskControlResult.setAlarmLevel(AlarmLevel.RECHECK_SUCCESS.getLevel());
			riskControlResult.setResultValue(RiskResult.SUCCESS.getCode());
			// Clears the error code while the description keeps the earlier messages and adds this
			// one.
			riskControlResult.setErrorCode(null);
			riskControlResult.setResultDesc(Strings.isNullOrEmpty(riskControlResult.getResultDesc()) ? msg : riskControlResult.getResultDesc() + ";" + msg);
			this.riskControlResultDAO.updateRiskControlResult(riskControlResult);
		}
	}
}
