/*
 * Re-examines stored risk results that failed with a recheck or immediate-alarm level. Two known
 * failure cases are settled by reading the current order: a waiting order whose status is now S,
 * or a completed order whose notice status is S. In those cases the row is marked recheck-success,
 * its error code is cleared and it is updated. Every other result is re-evaluated by deserializing
 * its stored data and running it through a one-off AbstractRiskTask under the original task name,
 * so the rule and parameters are reloaded from the task table.
 */
package com.cyvolio.channel.riskcontrol.task.impl;

import com.cyvolio.channel.db.dao.PayOrderDAO;
import com.cyvolio.channel.db.dao.PayOrderOkDAO;
import com.cyvolio.channel.db.dao.RiskControlResultDAO;
import com.cyvolio.channel.db.dao.RiskControlTaskDAO;
import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.db.pojo.PayOrderOk;
import com.cyvolio.channel.db.pojo.RiskControlResult;
import com.cyvolio.channel.db.pojo.RiskControlTask;
import com.cyvolio.channel.riskcontrol.common.SerializeUtil;
import com.cyvolio.channel.riskcontrol.constants.AlarmLevel;
import com.cyvolio.channel.riskcontrol.constants.Constants;
import com.cyvolio.channel.riskcontrol.constants.RiskResult;
import com.cyvolio.channel.riskcontrol.eval.RiskControlEvaluator;
import com.cyvolio.channel.riskcontrol.task.AbstractRiskTask;
import com.cyvolio.channel.riskcontrol.evaluator.constants.EvaluationCode;
import com.cyvolio.channel.riskcontrol.evaluator.context.EvalContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ReCheckTask {
	private static final Logger logger = LoggerFactory.getLogger(ReCheckTask.class);
	@Autowired
	RiskControlResultDAO riskControlResultDAO;
	@Autowired
	protected RiskControlTaskDAO riskControlTaskDAO;
	@Autowired
	protected PayOrderDAO payOrderDAO;
	@Autowired
	protected PayOrderOkDAO payOrderOkDAO;
	@Autowired
	protected RiskControlEvaluator<Serializable> riskControlEvaluator;
	
	public void recheck() throws Exception {
		// Fetches only rows with the FAIL result value and one of the two alarm levels, capped by
		// the limit constant on each call.
		List<RiskControlResult> datas = riskControlResultDAO.getRiskControlResultByValueAndAlarmLevel(RiskResult.FAIL.getCode(),new String[]{AlarmLevel.RECHECK.getLevel(),AlarmLevel.ALARM_NOW.getLevel()},Constants.SOURCE_DATA_LIMIT_100);
		logger.info("recheck task find {} datas",datas.size());
		for (final RiskControlResult riskControlResult : datas) {
			if(logger.isInfoEnabled())
				logger.info("recheck task riskControlResult:{}",riskControlResult);
			// Both the task name and the error code must match; a waiting-order result with any
			// other code falls through to full re-evaluation.
			if("ORDER_WAIT".equals(riskControlResult.getTaskName()) && EvaluationCode.ERROR_01.getCode().equals(riskControlResult.getErrorCode())){
				PayOrder payOrder = payOrderDAO.getPayOrder(String.valueOf(riskControlResult.getDataId()));
				// If the order is missing or not yet S, the row stays unchanged and is not
				// re-evaluated either, since the branches are exclusive.
				if(payOrder!=null && payOrder.getStatus().equals("S") ){
					riskControlResult.setAlarmLevel(AlarmLevel.RECHECK_SUCCESS.getLevel());
					riskControlResult.setResultValue(RiskResult.SUCCESS.getCode());
					riskControlResult.setErrorCode(null);
					// The note is appended to the existing description rather than replacing it.
					riskControlResult.setResultDesc(riskControlResult.getResultDesc()+";订单已处理成功");
					riskControlResultDAO.updateRiskControlResult(riskControlResult);
				}
			}else if("ORDER_OK".equals(riskControlResult.getTaskName()) && EvaluationCode.ERROR_03.getCode().equals(riskControlResult.getErrorCode())){
				PayOrderOk payOrderOk = payOrderOkDAO.getPayOrderOk(String.valueOf(riskControlResult.getDataId()));
				// Same rule as the waiting-order branch: a missing completed order, or a notice
				// status other than S, leaves the row untouched.
				if(payOrderOk!=null && payOrderOk.getSendNoticeStatus().equals("S") ){
					riskControlResult.setAlarmLevel(AlarmLevel.RECHECK_SUCCESS.getLevel());
					riskControlResult.setResultValue(RiskResult.SUCCESS.getCode());
					riskControlResult.setErrorCode(null);
					riskControlResult.setResultDesc(riskControlResult.getResultDesc()+";通知引擎成功且订单已处理成功");
					riskControlResultDAO.updateRiskControlResult(riskControlResult);
				}
			}else{
				// Each result gets its own task instance whose methods read the current
				// riskControlResult. A failure is logged and the loop moves on, so one bad record
				// does not stop the batch.
				try {
					//调用风控处理
					new AbstractRiskTask<Serializable>(riskControlTaskDAO,riskControlEvaluator) {
						@Override
						protected List<Serializable> loadData(RiskControlTask riskControlTask,Map<String, Object> paramMap) throws Exception {
							// The stored bytes are turned back into a single record, so execute
							// evaluates exactly this one item.
							Serializable data = (Serializable)SerializeUtil.deserialize(riskControlResult.getData());
							List<Serializable> list = new ArrayList<Serializable>();
							list.add(data);
							return list;
						}

						@Override
						protected EvalContext initialEvalContext(Serializable data, Map<String, Object> paramMap,String rule) throws Exception {
							EvalContext context = new EvalContext();
							// The id and pay type are taken from the stored result, not from the
							// deserialized data.
							context.setId(riskControlResult.getDataId());
							context.setData(paramMap);
							context.setRule(rule);
							context.setPayType(riskControlResult.getPayType());
							return context;
						}
					}.execute(riskControlResult.getTaskName());
				} catch (Exception e) {
					logger.error("recheck task error:",e);
				}
			}
		}
		
	}
}
