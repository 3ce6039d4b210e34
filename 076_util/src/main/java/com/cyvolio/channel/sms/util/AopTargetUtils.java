package com.cyvolio.channel.sms.util;

import org.springframework.aop.framework.Advised;
import org.springframework.aop.support.AopUtils;

/**
 * The object behind a Spring AOP proxy (unwrapping nested proxies); a plain object is returned as
 * it is.
 */
public abstract class AopTargetUtils {

	public static Object getTarget(Object proxy) throws Exception {
		Object current = proxy;
		while (AopUtils.isAopProxy(current) && current instanceof Advised) {
			current = ((Advised) current).getTargetSource().getTarget();
		}
		return current;
	}
}
