/*
 * Spring service that passes each evaluation straight to the injected EvaluatorEngine and adds no
 * logic of its own.
 */
package com.cyvolio.channel.riskcontrol.evaluator.service.impl;

import com.cyvolio.channel.riskcontrol.evaluator.dto.EvaluatorResultDTO;
import com.cyvolio.channel.riskcontrol.evaluator.engine.EvaluatorEngine;
import com.cyvolio.channel.riskcontrol.evaluator.param.EvaluatorParam;
import com.cyvolio.channel.riskcontrol.evaluator.service.EvaluatorService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class EvaluatorServiceImpl implements EvaluatorService {
	
	@Resource
	EvaluatorEngine evaluatorEngine;

	@Override
	public EvaluatorResultDTO evaluate(EvaluatorParam evaluatorParam) throws Exception {
		return evaluatorEngine.evaluate(evaluatorParam);
	}

}
