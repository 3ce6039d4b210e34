/*
 * Around advice that checks the appId signature of request arguments before the target method
 * runs. The pointcut selects public methods under the api package that return JsonResult or a
 * subtype and take a @CheckAppIdSign parameter whose type extends AppIdRequestBase. aop walks
 * every argument, and checkSign skips anything that is not an AppIdRequestBase and hands the rest
 * to SignUtilsService. The first failed or throwing check returns a CHECK_SIGN_ERROR JsonResult
 * and the target is not invoked; only when all arguments pass does pjp.proceed run.
 */
package com.cyvolio.channel.api.base.sign.aop;

import com.google.common.base.Optional;
import com.cyvolio.channel.api.base.sign.service.SignUtilsService;
import com.cyvolio.channel.api.entity.AppIdRequestBase;
import com.cyvolio.channel.api.entity.JsonResult;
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
@Order
public class CheckAppIdSignAspect {

	/**
	 * slf4j的日志
	 */
	private static final Logger logger = LoggerFactory.getLogger(CheckAppIdSignAspect.class);

	@Autowired(required=true)
	private SignUtilsService signUtilsService;

	@Pointcut("execution(public com.cyvolio.channel.api.entity.JsonResult+ (com.cyvolio.channel.api..*).*(.., @com.cyvolio.channel.api.base.sign.annotation.CheckAppIdSign (com.cyvolio.channel.api.entity.AppIdRequestBase+), ..))")
	public void validMethods(){
	};

	@Around("validMethods()")
	public Object aop(ProceedingJoinPoint pjp) throws Throwable{

		Object[] args = pjp.getArgs();
		// 参数必须有继承于AppIdRequestBase的才能有效
		for (Object arg: args) {
			try {
				Optional<JsonResult> jsonResultOptional = checkSign(arg);
				// A non-zero isSuccess code marks a failure, while an absent result means the
				// argument was skipped or passed.
				if (jsonResultOptional.isPresent() && jsonResultOptional.get().getIsSuccess()!=0) {
					if (logger.isDebugEnabled()) {
						logger.debug("Intercept check sign result, and returns: {}", jsonResultOptional.get());
					}
					return jsonResultOptional.get();
				}
			} catch (Exception e) {
				// Any exception from the config lookup or the verification is logged and turned
				// into the same CHECK_SIGN_ERROR response instead of being propagated.
				logger.error("Error when check sign of arg: " + arg + ". Message: " + e.getMessage(), e);
				return new JsonResult(ReturnResult.CHECK_SIGN_ERROR.getCode(),ReturnResult.CHECK_SIGN_ERROR.getMessage(),ReturnResult.CHECK_SIGN_ERROR.getDescribe(), null);
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Passed check sign. args: {}", Arrays.toString(args));
		}

		// 正常方法执行
		return pjp.proceed();
	}

	/**
	 * 检查AppIdRequestBase的签名正确性
	 * @param arg
	 * @return
	 */
	private Optional<JsonResult> checkSign(Object arg) {
		
		if (!(arg instanceof AppIdRequestBase)) {
			return Optional.absent();
		}

		AppIdRequestBase appIdRequestBase = (AppIdRequestBase) arg;

		boolean signOk = signUtilsService.checkSign(appIdRequestBase);

		if (!signOk) {
			
			logger.warn("Failed match sign! request: {}", appIdRequestBase);
			JsonResult jsonResult=new JsonResult(ReturnResult.CHECK_SIGN_ERROR.getCode(),ReturnResult.CHECK_SIGN_ERROR.getMessage(),ReturnResult.CHECK_SIGN_ERROR.getDescribe(), null);
			return Optional.of(jsonResult);
		}

		return Optional.absent();
	}



}
