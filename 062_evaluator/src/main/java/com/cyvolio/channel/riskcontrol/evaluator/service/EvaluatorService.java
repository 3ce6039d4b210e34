/*
 * Contract for evaluating one task and data pair into a result DTO; implementations may throw any
 * exception.
 */
package com.cyvolio.channel.riskcontrol.evaluator.service;

import com.cyvolio.channel.riskcontrol.evaluator.dto.EvaluatorResultDTO;
import com.cyvolio.channel.riskcontrol.evaluator.param.EvaluatorParam;

public interface EvaluatorService {
	
	EvaluatorResultDTO evaluate(EvaluatorParam evaluatorParam) throws Exception;

}
