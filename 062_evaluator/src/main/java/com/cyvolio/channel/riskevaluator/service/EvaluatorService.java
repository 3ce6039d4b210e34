package com.cyvolio.channel.riskevaluator.service;

import com.cyvolio.channel.riskcontrol.evaluator.context.EvalContext;
import com.cyvolio.channel.riskcontrol.evaluator.result.EvalResult;

/**
 * The evaluator that risk control's tasks call; EvalEngine implements it.
 */
public interface EvaluatorService {
	EvalResult eval(EvalContext context);
}
