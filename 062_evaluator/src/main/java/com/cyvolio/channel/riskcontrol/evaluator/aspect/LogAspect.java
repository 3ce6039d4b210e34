/*
 * Wraps every method of classes in the service.impl package: it runs the method, serializes the
 * first argument and the returned EvaluatorResultDTO to JSON, and logs one info line with the
 * signature, parameter, result and elapsed milliseconds. Any Throwable becomes a failure result
 * built from its FailType, defaulting to fail500, and is returned instead of thrown.
 */
package com.cyvolio.channel.riskcontrol.evaluator.aspect;

import com.cyvolio.channel.riskcontrol.evaluator.constant.FailType;
import com.cyvolio.channel.riskcontrol.evaluator.dto.EvaluatorResultDTO;
import com.cyvolio.channel.riskcontrol.evaluator.exception.ServiceException;
import com.cyvolio.channel.riskcontrol.evaluator.result.EvaluatorResultFactory;
import com.cyvolio.channel.riskcontrol.evaluator.util.JsonUtil;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 用来记录方法的执行情况
 */
@Aspect
@Component
public class LogAspect {
	/**
	 * Filled with signature, first-argument JSON, result JSON and cost; for example 1,234,567 ns
	 * gives cost:1.235ms.
	 */
	String LogTemplate = "{method:%s,param:%s,return:%s,cost:%.3fms}";
	private final Logger logger = LoggerFactory.getLogger(LogAspect.class);

	@Pointcut("execution(* com.cyvolio.channel.riskcontrol.evaluator.service.impl.*.*(..))")
	public void serviceAspect() {
	}

	@Around("serviceAspect()")
	public Object doArround(ProceedingJoinPoint joinPoint) {
		String info = "";
		String evaluatorResultDTOString = null;
		String params = "";
		// 开始执行时间
		long start = System.nanoTime();
		EvaluatorResultDTO evaluatorResultDTO = null;
		try {
			// Runs before proceed, so if the argument cannot be serialized the target method is
			// never called and a failure result is returned.
			params = getParam(joinPoint);
			// A return value of any other type throws ClassCastException here, which the catch
			// turns into fail500.
			evaluatorResultDTO = (EvaluatorResultDTO) joinPoint.proceed();
			evaluatorResultDTOString = JsonUtil.toJson(evaluatorResultDTO);
		} catch (Throwable e) {
			// 如果运行时发生错误，我们创建错误返回结果
			evaluatorResultDTO = EvaluatorResultFactory
					.getFailEvaluatorResult(FailType.fail500);
			if (e instanceof ServiceException
					&& ((ServiceException) e).getFailType() != null) {
				// 自定义异常，使用自定义异常的信息
				ServiceException ex = (ServiceException) e;
				evaluatorResultDTO = EvaluatorResultFactory
						.getFailEvaluatorResult(ex.getFailType());
			} else {
				// 非自定义异常直接打印
				e.printStackTrace();
			}
			// Returning from the catch still runs the finally block, so the failure result is
			// logged as well.
			try {
				evaluatorResultDTOString = JsonUtil.toJson(evaluatorResultDTO);
				return evaluatorResultDTO;
			} catch (Exception e1) {// 转换待返回参数为字符串时发生错误
				evaluatorResultDTOString = "{\"status\":0,\"code\":\"fail500\",\"msg\":\"系统错误\"}";
				e1.printStackTrace();
				return evaluatorResultDTO;
			}
		} finally {
			// 计算时间
			double cost = (System.nanoTime() - start) * 1.0 / 1000000;
			info = String.format(LogTemplate, joinPoint.getSignature(), params,
					evaluatorResultDTOString, cost);
			logger.info(info);
		}

		return evaluatorResultDTO;
	}

	/**
	 * Returns an empty string when the method has no arguments.
	 */
	private String getParam(ProceedingJoinPoint joinPoint) throws Exception {
		String params = "";
		if (joinPoint.getArgs() != null && joinPoint.getArgs().length > 0) {
			// 只记录第一个参数
			Object obj = joinPoint.getArgs()[0];
			params = JsonUtil.toJson(obj);
		}

		return params;
	}

}
