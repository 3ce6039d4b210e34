/*
 * Verifies request signatures before matched methods run. The pointcut selects the methods, and
 * the around advice passes each BizRequestBase argument to the injected SignService. When a check
 * fails or throws, the method is not called and an error result is returned, converted to the
 * method's declared return type.
 */
package com.cyvolio.channel.common.platform.spring.aop;

import com.google.common.base.Optional;
import com.cyvolio.channel.common.platform.entity.BizRequestBase;
import com.cyvolio.channel.common.platform.entity.ReturnResult;
import com.cyvolio.channel.common.platform.service.SignService;

import java.util.Arrays;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

/**
 * 请求签名检查处理<br/>
 * 拦截带有@CheckSign注解的BizRequestBase参数的方法，<br/>
 * 通过SignService校验签名，失败时直接返回签名错误结果<br/>
 */
@Aspect
@Component
@Order(1)
public class CheckSignAspect {

    private final static Logger logger = LoggerFactory.getLogger(CheckSignAspect.class);

    /**
     * Set through setSignService, with no autowiring here; it must be set before a matched method
     * runs.
     */
    private SignService signService;

    @Pointcut("execution(public com.cyvolio.channel.common.platform.entity.ReturnResult+ (com.cyvolio..*).*(..," +
            " @com.cyvolio.channel.common.platform.spring.annotation.CheckSign (com.cyvolio.channel.common.platform.entity.BizRequestBase+), ..))")
    public void checkSignMethods() {
    }

    @Around("checkSignMethods()")
    public Object aop(ProceedingJoinPoint pjp) throws Throwable {
        Object[] args = pjp.getArgs();
        // Every BizRequestBase argument is checked, not only the annotated one; the first failure
        // returns at once, skipping later arguments and the target method.
        for (Object arg : args) {
            try {
                Optional<ReturnResult> returnResultOptional = checkSign(arg);
                if (returnResultOptional.isPresent() && !returnResultOptional.get().isSuccess()) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Intercept check sign result, and returns: {}", returnResultOptional.get());
                    }
                    return asReturnType(pjp, returnResultOptional.get());
                }
            } catch (Exception e) {
                // Any exception from the check, SignService's included, is logged and answered
                // with CHECK_SIGN_ERROR instead of propagating.
                logger.error("Error when check sign of arg: " + arg + ". Message: " + e.getMessage(), e);
                return asReturnType(pjp, ReturnResult.CHECK_SIGN_ERROR);
            }
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Passed check sign. args: {}", Arrays.toString(args));
        }
        // Exceptions thrown by the target method itself propagate unchanged.
        return pjp.proceed();
    }

    /**
     * 检查签名是否正确
     */
    private Optional<ReturnResult> checkSign(Object arg) {
        if (!(arg instanceof BizRequestBase)) {
            return Optional.absent();
        }
        BizRequestBase requestBase = (BizRequestBase) arg;
        // A null from SignService fails when unboxed on the next line, and aop turns that
        // exception into CHECK_SIGN_ERROR.
        Boolean signOk = signService.checkSign(requestBase);
        if (!signOk) {
            logger.warn("Failed match sign! request: {}", requestBase);
            return Optional.of(ReturnResult.CHECK_SIGN_ERROR);
        }
        return Optional.absent();
    }

    /**
     * 按被拦截方法声明的返回类型（如ResponseResult）返回签名错误结果，否则代理无法转换
     */
    private Object asReturnType(ProceedingJoinPoint pjp, ReturnResult result) {
        Class<?> returnType = ((MethodSignature) pjp.getSignature()).getReturnType();
        if (returnType.isInstance(result)) {
            return result;
        }
        // For a subtype such as ResponseResult, a new instance is made through its no-argument
        // constructor and matching bean properties are copied; a ResponseResult<Foo> method thus
        // gets a fresh ResponseResult whose resultInfo stays null.
        ReturnResult typed = (ReturnResult) BeanUtils.instantiateClass(returnType);
        BeanUtils.copyProperties(result, typed);
        return typed;
    }

    public SignService getSignService() {
        return signService;
    }

    public void setSignService(SignService signService) {
        this.signService = signService;
    }
}
