/*
 * Spring service that treats each record as a String id and builds its evaluation context from
 * that id, the task parameter map and the rule, leaving data loading to its superclass.
 */
package com.cyvolio.channel.riskcontrol.task.impl;

import com.cyvolio.channel.riskcontrol.task.AbstractSourceDataRiskTask;
import com.cyvolio.channel.riskcontrol.evaluator.context.EvalContext;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class DefaultRiskTask extends AbstractSourceDataRiskTask<String> {
	@Override
	public EvalContext initialEvalContext(String data, Map<String, Object> paramMap, String rule) {
		EvalContext context = new EvalContext();
		context.setId(data);
		// The context data is the task parameter map, not the record itself.
		context.setData(paramMap);
		context.setRule(rule);
		return context;
	}
}
