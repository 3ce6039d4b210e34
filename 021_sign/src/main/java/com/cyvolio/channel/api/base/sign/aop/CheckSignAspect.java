/*
 * Around advice that verifies the bizNo-keyed signature of request arguments before the target
 * method runs. The pointcut selects public methods under the api package that return ReturnResult
 * or a subtype and take a @CheckSign parameter extending RequestBase. aop checks each argument
 * through checkSign, which skips values that are not RequestBase and asks SignService about the
 * rest. A failed check or any exception returns the CHECK_SIGN_ERROR constant without proceeding.
 */
package com.cyvolio.channel.api.base.sign.aop;

import com.google.common.base.Optional;
import com.cyvolio.channel.api.base.sign.service.SignService;
import com.cyvolio.channel.api.entity.RequestBase;
import com.cyvolio.channel.api.entity.ReturnResult;

import java.util.Arrays;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

@Aspect
@Component
@Order(1)
public class CheckSignAspect {

	/**
	 * slf4j的日志
	 */
	private static final Logger logger = LoggerFactory.getLogger(CheckSignAspect.class);

	@Autowired(required=false)
	private SignService signService;



	@Pointcut("execution(public com.cyvolio.channel.api.entity.ReturnResult+ (com.cyvolio.channel.api..*).*(.., @com.cyvolio.channel.api.base.sign.annotation.CheckSign (com.cyvolio.channel.api.entity.RequestBase+), ..))")
	public void validMethods(){
	};

	@Around("validMethods()")
	public Object aop(ProceedingJoinPoint pjp) throws Throwable{

		Object[] args = pjp.getArgs();
		// 参数必须有继承于RequestBase的才能有效
		for (Object arg: args) {
			try {
				Optional<ReturnResult> returnResultOptional = checkSign(arg);
				// ReturnResult values are returned as they are, so a present result that is not
				// successful becomes the method's response.
				if (returnResultOptional.isPresent() && !returnResultOptional.get().isSuccess()) {
					if (logger.isDebugEnabled()) {
						logger.debug("Intercept check sign result, and returns: {}", returnResultOptional.get());
					}
					return returnResultOptional.get();
				}
			} catch (Exception e) {
				logger.error("Error when check sign of arg: " + arg + ". Message: " + e.getMessage(), e);
				return ReturnResult.CHECK_SIGN_ERROR;
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Passed check sign. args: {}", Arrays.toString(args));
		}

		// 正常方法执行
		return pjp.proceed();
	}

	/**
	 * 检查RequestBase的签名正确性
	 * @param arg
	 * @return
	 */
	private Optional<ReturnResult> checkSign(Object arg) {
		
		// Arguments that are not RequestBase, null included, yield absent and do not block the
		// call.
		if (!(arg instanceof RequestBase)) {
			return Optional.absent();
		}

		RequestBase requestBase = (RequestBase) arg;

		//检查签名是否正确
		Boolean signOk = signService.checkSign(requestBase);

		if (!signOk) {
			logger.warn("Failed match sign! request: {}", requestBase);
			return Optional.of(ReturnResult.CHECK_SIGN_ERROR);
		}

		return Optional.absent();
	}



}
