/*
 * Builds EvaluatorResultDTO objects from success or fail enum constants, filling status, code and
 * message the same way for both kinds.
 */
package com.cyvolio.channel.riskcontrol.evaluator.result;

import com.cyvolio.channel.riskcontrol.evaluator.constant.FailType;
import com.cyvolio.channel.riskcontrol.evaluator.constant.SuccessType;
import com.cyvolio.channel.riskcontrol.evaluator.dto.EvaluatorResultDTO;

public class EvaluatorResultFactory {
	
	public static EvaluatorResultDTO getSuccessEvaluatorResult(SuccessType successType) {
		EvaluatorResultDTO evaluatorResultDTO = new EvaluatorResultDTO();
		// Status 1 marks success and 0 marks failure; the code is the constant's name() and the
		// message is its description.
		evaluatorResultDTO.setStatus(1);
		evaluatorResultDTO.setCode(successType.name());
		evaluatorResultDTO.setMsg(successType.getDesc());
		return evaluatorResultDTO;
	}
	
	public static EvaluatorResultDTO getFailEvaluatorResult(FailType failType) {
		EvaluatorResultDTO evaluatorResultDTO = new EvaluatorResultDTO();
		evaluatorResultDTO.setStatus(0);
		evaluatorResultDTO.setCode(failType.name());
		evaluatorResultDTO.setMsg(failType.getDesc());
		return evaluatorResultDTO;
	}

}
