package com.cyvolio.common.facade;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

/**
 * The implementation of a module facade whose interface extends every business-object interface
 * of the module: the last interceptor of the facade's proxy, it runs each call on the business
 * object that implements the interface declaring the method.
 */
public class BoFacadeInterceptor implements MethodInterceptor {

	private List<Object> bos;

	public void setBos(List<Object> bos) {
		this.bos = bos;
	}

	public Object invoke(MethodInvocation invocation) throws Throwable {
		Class<?> declaring = invocation.getMethod().getDeclaringClass();
		for (Object bo : bos) {
			if (declaring.isInstance(bo)) {
				try {
					return invocation.getMethod().invoke(bo, invocation.getArguments());
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			}
		}
		throw new UnsupportedOperationException("no business object implements " + invocation.getMethod());
	}
}
