/*
 * Rechecks up to 100 stored results that are FAIL at RECHECK or ALARM_NOW level. Two known cases
 * are settled by looking up the order directly: an ORDER_WAIT result with ERROR_01 whose pay order
 * has status S, and an ORDER_OK result with ERROR_03 whose order-ok row has notice status S.
 * Either case is marked RECHECK_SUCCESS with a fixed note appended. Every other result is
 * re-evaluated by running its task again through an anonymous AbstractRiskTask that replays the
 * item serialized on the row, so RiskControlEvaluator updates that same row.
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
import com.cyvolio.channel.riskcontrol.constants.RiskResult;
import com.cyvolio.channel.riskcontrol.eval.RiskControlEvaluator;
import com.cyvolio.channel.riskcontrol.task.AbstractRiskTask;
import com.cyvolio.channel.riskevaluator.constants.EvaluationCode;
import com.cyvolio.channel.riskevaluator.context.EvalContext;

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
	
	public void recheck() throws Exception{
		
		// At most 100 rows are handled per call, and any rows beyond that stay FAIL for a later
		// run.
		List<RiskControlResult> datas = riskControlResultDAO.getRiskControlResultByValueAndAlarmLevel(RiskResult.FAIL.getCode(), new String[]{AlarmLevel.RECHECK.getLevel(),AlarmLevel.ALARM_NOW.getLevel()}, 100);
		logger.info("recheck task find {} datas",datas.size());
		for(final RiskControlResult riskControlResult:datas){
			if(logger.isInfoEnabled()){
				logger.info("recheck task riskControlResult:{}",riskControlResult);
			}
			
			// If the order is missing or its status is not S, the row is left untouched, with no
			// failCount increase, and will be picked up again next run.
			if("ORDER_WAIT".equals(riskControlResult.getTaskName()) && EvaluationCode.ERROR_01.getCode().equals(riskControlResult.getErrorCode())){
				PayOrder payOrder = payOrderDAO.getPayOrder(String.valueOf(riskControlResult.getDataId()));
				if(payOrder!=null && payOrder.getStatus().equals("S")){
					riskControlResult.setAlarmLevel(AlarmLevel.RECHECK_SUCCESS.getLevel());
					riskControlResult.setResultValue(RiskResult.SUCCESS.getCode());
					riskControlResult.setErrorCode(null);
					riskControlResult.setResultDesc(riskControlResult.getResultDesc()+";订单已处理成功");
					riskControlResultDAO.updateRiskControlResult(riskControlResult);
				}
			}else if("ORDER_OK".equals(riskControlResult.getTaskName()) && EvaluationCode.ERROR_03.getCode().equals(riskControlResult.getErrorCode())){
				PayOrderOk payOrderOk = payOrderOkDAO.getPayOrderOk(String.valueOf(riskControlResult.getDataId()));
				if(payOrderOk!=null && payOrderOk.getSendNoticeStatus().equals("S")){
					riskControlResult.setAlarmLevel(AlarmLevel.RECHECK_SUCCESS.getLevel());
					riskControlResult.setResultValue(RiskResult.SUCCESS.getCode());
					riskControlResult.setErrorCode(null);
					riskControlResult.setResultDesc(riskControlResult.getResultDesc()+";通知引擎成功且订单已处理成功");
					riskControlResultDAO.updateRiskControlResult(riskControlResult);
				}
			}else{
				try{
					// A fresh task object is built per row, passing the injected DAO and evaluator
					// through the constructor. execute reads the task configuration by the row's
					// task name, so the rule used is the current configured one.
					new AbstractRiskTask<Serializable>(riskControlTaskDAO,riskControlEvaluator){

						@Override
						protected List<Serializable> loadData(
								RiskControlTask riskControlTask,
								Map<String, Object> paramMap)
										throws Exception {
									// Returns exactly one item, the one stored on the row when the
									// failure was first recorded.
									Serializable data = (Serializable) SerializeUtil.deserialize(riskControlResult.getData());
									List<Serializable> list = new ArrayList<Serializable>();
									list.add(data);
									return list;
								}

						@Override
						protected EvalContext initialEvalContext(
								Serializable data,
								Map<String, Object> paramMap, String rule)
										throws Exception {
									EvalContext context = new EvalContext();
									// Using the row's dataId as the context id makes the
									// evaluator's lookup by id and task name find this same row,
									// so it updates it rather than inserting.
									context.setId(riskControlResult.getDataId());
									// The parameters parsed from the task configuration become the
									// context's data.
									context.setData(paramMap);
									context.setRule(rule);
									context.setPayType(riskControlResult.getPayType());
									return context;
								}
								
							}.execute(riskControlResult.getTaskName());
				}catch(Exception e){
					// The catch is per row, so one failing recheck is logged and the loop
					// continues with the next row.
					logger.error("recheck task error:", e);
				}
			}
		}
	}
}
