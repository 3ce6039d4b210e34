/*
 * Evaluates one order (dataId) against the rules of one risk-control task. After checking that the
 * task config and the order exist, evaluate picks the current rule order from stored results,
 * loads every task rule at that order and, for each, finds the ${alias} references in the rule's
 * Velocity template, fetches the matching data objects, renders the template and parses its
 * status||code||msg output. Each rule result is stored; the first FAIL status throws a
 * ServiceException carrying that code's FailType, so later rules are skipped. One VelocityContext
 * is shared by all rules of a call, so each alias is fetched at most once per call.
 */
package com.cyvolio.channel.riskcontrol.evaluator.engine;

import com.cyvolio.channel.db.riskcontrol.dao.EvaluatorResultDAO;
import com.cyvolio.channel.db.riskcontrol.dao.EvaluatorRuleDAO;
import com.cyvolio.channel.db.riskcontrol.dao.PayOrderDAO;
import com.cyvolio.channel.db.riskcontrol.dao.PayOrderOkDAO;
import com.cyvolio.channel.db.riskcontrol.dao.RiskControlConfigDAO;
import com.cyvolio.channel.db.riskcontrol.dao.RiskControlTaskRuleDAO;
import com.cyvolio.channel.db.riskcontrol.pojo.EvaluatorResult;
import com.cyvolio.channel.db.riskcontrol.pojo.EvaluatorRule;
import com.cyvolio.channel.db.riskcontrol.pojo.PayOrder;
import com.cyvolio.channel.db.riskcontrol.pojo.PayOrderOk;
import com.cyvolio.channel.db.riskcontrol.pojo.RiskControlConfig;
import com.cyvolio.channel.db.riskcontrol.pojo.RiskControlTaskRule;
import com.cyvolio.channel.riskcontrol.evaluator.constant.Constant;
import com.cyvolio.channel.riskcontrol.evaluator.constant.FailType;
import com.cyvolio.channel.riskcontrol.evaluator.constant.ResultStatus;
import com.cyvolio.channel.riskcontrol.evaluator.constant.SuccessType;
import com.cyvolio.channel.riskcontrol.evaluator.dto.EvaluatorResultDTO;
import com.cyvolio.channel.riskcontrol.evaluator.exception.ServiceException;
import com.cyvolio.channel.riskcontrol.evaluator.param.EvaluatorParam;
import com.cyvolio.channel.riskcontrol.evaluator.result.EvaluatorResultFactory;
import com.cyvolio.channel.riskcontrol.evaluator.result.RuleResult;
import com.cyvolio.channel.thirdparty.vo.QueryResponse;
import com.cyvolio.channel.thirdpartyquery.order.service.ThirdpartyQueryOrderService;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class EvaluatorEngine {
	/**
	 * Shared by all calls; rule data reaches it only through the per-call VelocityContext built in
	 * evaluate.
	 */
	private VelocityEngine velocityEngine = new VelocityEngine();
	private final Logger logger = LoggerFactory.getLogger(EvaluatorEngine.class);
	@Resource
	private PayOrderDAO payOrderDAO;
	@Resource
	private PayOrderOkDAO payOrderOkDAO;
	@Resource
	private ThirdpartyQueryOrderService thirdpartyQueryOrderService;
	@Resource
	private EvaluatorRuleDAO evaluatorRuleDAO;
	@Resource
	private EvaluatorResultDAO evaluatorResultDAO;
	@Resource
	private RiskControlTaskRuleDAO riskControlTaskRuleDAO;
	@Resource
	private RiskControlConfigDAO riskControlConfigDAO;

    public EvaluatorResultDTO evaluate(EvaluatorParam evaluatorParam) {
    	// 1参数校验
    	validateParam(evaluatorParam);
    	// Data loaded for one rule stays in this context and is reused by later rules in the same
    	// call.
    	VelocityContext velocityContext = new VelocityContext();
    	// 2根据evaluatorParam中的taskNo和当前评测到的订单号查询出需要评测的规则列表和规则ID（可能有多个
    	List<RiskControlTaskRule> riskControlTaskRules = getRiskControlTaskRules(evaluatorParam);
    	// 3对这些规则　循环评测
    	for(RiskControlTaskRule riskControlTaskRule : riskControlTaskRules){
    		// 4根据规则配置从各数据源获取数据
    		EvaluatorRule evaluatorRule = evaluatorRuleDAO.getEvaluatorRuleByRuleNo(riskControlTaskRule.getRuleNo());
    		// Holds only aliases not yet in the context, so a second rule naming payOrder triggers
    		// no new lookup.
    		Map<String, Object> datasourceMap = getDataSourceByRule(evaluatorRule.getRuleValue(), evaluatorParam.getDataId(), velocityContext);
    		// 获取规则的运行结果
    		RuleResult ruleResult = getRuleResult(velocityContext, datasourceMap,evaluatorRule.getRuleValue());
    		// 处理规则结果：保存执行结果，若失败则抛出异常
    		handleRuleResult(ruleResult,evaluatorParam.getDataId(),riskControlTaskRule);
    	}
    	// Reached only when no rule failed; an empty rule list also gives success200.
    	return EvaluatorResultFactory.getSuccessEvaluatorResult(SuccessType.success200);
    }
    
    
    /**
     * Maps a known alias to its data object; any other alias gives null.
     */
    private Object getDataSourceByAlias(String alias, String dataId){
    	Object obj = null;
    	if (Constant.ALIAS_PAY_ORDER.equals(alias)){
    		obj = payOrderDAO.getPayOrderByXunleiPayId(dataId);
    		if (obj!=null){
				logger.info("=====我方=====" + ((PayOrder)obj).toString());
    		}
    	}
    	if (Constant.ALIAS_PAY_ORDER_OK.equals(alias)){
    		obj =  payOrderOkDAO.getPayOrderOk(dataId);
    		if (obj!=null){
				logger.info("=====我方=====" + ((PayOrderOk)obj).toString());
    		}
    	}
    	if (Constant.ALIAS_QUERY_RESPONSE_PAY_ORDER.equals(alias)){
    		// A null reply is replaced below by a placeholder, so this alias never maps to null.
    		obj = thirdpartyQueryOrderService.queryOrder(dataId);
    		if (obj!=null){
				logger.info("=====第三方=====" + ((QueryResponse)obj).toString());
    		}else{
    			// 避免查询结果为空，我们构造一个空对象，给其属性一些默认值
    			QueryResponse emptyResponse = new QueryResponse();
    			emptyResponse.setQuerySuccess(false);
    			emptyResponse.setOrderPaid(false);
    			obj = emptyResponse;
    		}
    	}
    	//对于每个别名要获取数据需要单独特殊处理
    	return obj;
    }
    
    private Map<String, Object> getDataSourceByRule(String rule, String dataId, VelocityContext velocityContext ){
    	// 先根据规则解析出所有的数据源alias
    	Set<String> dataSourceAliases = getDataSourceAliases(rule, velocityContext );
    	//循环获取数据源的真正对象
    	//并且返回获取到的所有的别名对应的数据源对象
    	Map<String, Object> map = new HashMap<>();
    	for(String dataSourceAlias : dataSourceAliases){
    		Object obj = getDataSourceByAlias(dataSourceAlias, dataId);
    		// Values may be null, for an unknown alias or a missing order.
    		map.put(dataSourceAlias, obj);
    	}
    	return map;
    }

    /**
     * A later entry overwrites an existing key of the same name.
     */
    private void fillVelocityContext(VelocityContext velocityContext, Map<String, Object>  map){
    	Set<Entry<String, Object>>  entrySet = map.entrySet();
    	for(Entry<String, Object> entry : entrySet){
    		velocityContext.put(entry.getKey(), entry.getValue());
    	}
    }
    
    private RuleResult getRuleResult(VelocityContext velocityContext, Map<String, Object> datasourceMap, String rule){
    	StringWriter sw = new StringWriter();
    	RuleResult ruleResult = new RuleResult();
    	// 我们约定计算的结果形如 status||code||msg
    	// 将datasourceMap中的内容填充到velocityContext中
    	fillVelocityContext(velocityContext, datasourceMap);
		// The rendered text must hold at least three ||-separated parts; for output "0 ||
		// failLoseOrder || 掉单" the split gives status 0, code failLoseOrder and msg 掉单.
		velocityEngine.evaluate(velocityContext, sw, Constant.LOG_TAG, rule);
		//应该用||对字符串进行分割，但是||有歧义，所以使用\\|\\|
		String output =  sw.toString().trim();
		// String.split drops trailing empty parts, so "1||ok||" yields two parts and reading
		// results[2] throws ArrayIndexOutOfBoundsException; a non-numeric status throws
		// NumberFormatException. Both leave evaluate without storing a result.
		String[] results = output.split(Constant.RULE_RESULT_SEPERATOR);
		int status =  Integer.valueOf(results[0].trim());
		String code =  results[1].trim();
		String msg =  results[2].trim();
		ruleResult.setStatus(status);
		ruleResult.setCode(code);
		ruleResult.setMsg(msg);
		return ruleResult;
    }
    // 参数校验
    private void validateParam(EvaluatorParam evaluatorParam) {
    	// Failing here throws before any rule is loaded or any result stored.
    	if (evaluatorParam==null||evaluatorParam.getDataId()==null||evaluatorParam.getTaskNo()==null){
    		throw new ServiceException(FailType.failParameterError);
    	}
    	// 校验dataId对应的订单存在，任务存在
    	RiskControlConfig riskControlConfig = riskControlConfigDAO.getRiskControlConfigByTaskNo(evaluatorParam.getTaskNo());
    	PayOrder payOrder = payOrderDAO.getPayOrderByXunleiPayId(evaluatorParam.getDataId());
    	// The order is looked up by the same id and DAO call that getDataSourceByAlias uses for
    	// payOrder.
    	if (riskControlConfig == null || payOrder == null ){
    		throw new ServiceException(FailType.failParameterError);
    	}
	}

    // 需要获取当前的评测轮次
	private List<RiskControlTaskRule> getRiskControlTaskRules(EvaluatorParam evaluatorParam){
    	// 先根据dataId和taskId查已经评测过的最近一条评测规则记录，获得评测轮次，然后根据轮次和taskId获取到当前应该评测的规则信息
    	List<RiskControlTaskRule> riskControlTaskRules = new ArrayList<>();
    	// A null order starts evaluation at rule order 1.
    	Integer ruleOrder = evaluatorResultDAO.getCurrentRuleOrderByDataIdAndTaskNo(evaluatorParam.getDataId(), evaluatorParam.getTaskNo() );
    	if(ruleOrder == null){
    		ruleOrder = 1;
    	}
    	// Several rules may share one order; each returned rule is evaluated in list order.
    	riskControlTaskRules = riskControlTaskRuleDAO.getRiskControlTaskRuleByTaskNoAndRuleOrder(evaluatorParam.getTaskNo(), ruleOrder);
    	return riskControlTaskRules; 
	}

	private void handleRuleResult(RuleResult ruleResult, String dataId, RiskControlTaskRule riskControlTaskRule) {
		EvaluatorResult evaluatorResult = new EvaluatorResult();
		evaluatorResult.setDataId(dataId);
		evaluatorResult.setTaskNo(riskControlTaskRule.getTaskNo());
		evaluatorResult.setRuleNo(riskControlTaskRule.getRuleNo());
		evaluatorResult.setRuleResult(ruleResult.getStatus());
		evaluatorResult.setRuleOrder(riskControlTaskRule.getRuleOrder());
		// Stored before the status check, so failing rules are recorded as well as passing ones.
		evaluatorResultDAO.addEvaluatorResult(evaluatorResult);
		// Only status 0 fails; any other number, such as 2, counts as a pass and lets the next
		// rule run.
		if (ResultStatus.FAIL==evaluatorResult.getRuleResult().intValue()){
			// 按规则返回的code抛出对应的失败类型，未知的code按fail500处理
			throw new ServiceException(FailType.getFailType(ruleResult.getCode()));
		}
	}
	
    /**
     * Group 1 is the alias before the first dot, e.g. "${payOrder.status} ==
     * ${queryResponse_payOrder.orderPaid}" gives payOrder and queryResponse_payOrder.
     */
    private Set<String> getDataSourceAliases(String rule, VelocityContext velocityContext ) {
    	Set<String> dataSourceAliases = new HashSet<String>();
        Pattern pattern = Pattern.compile(Constant.REGEX_GET_DATA_SOURCE_ALIASES);
        Matcher matcher = pattern.matcher(rule);
        while(matcher.find()) {
        	// Aliases already in the context are skipped, and the set removes repeats within one
        	// rule.
        	if (!velocityContext.containsKey(matcher.group(1))){
        		dataSourceAliases.add(matcher.group(1));
        	}
        }
        return dataSourceAliases;
    }
}
