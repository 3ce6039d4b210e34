/*
 * Binds controller parameters whose type carries @ParamName fields. All request parameters are
 * first taken as they are. Then each annotated field whose named parameter is present also
 * receives that parameter's values under the field's own name, and a single bind call applies the
 * result. supportsParameter and bindRequestParameters walk the same class hierarchy, from the
 * runtime type up to, but not including, Object.
 */
package com.cyvolio.channel.gateway.interf.resolver;

import com.cyvolio.channel.gateway.common.annotation.ParamName;
import java.lang.reflect.Field;
import javax.servlet.ServletRequest;
import org.springframework.beans.MutablePropertyValues;
import org.springframework.core.MethodParameter;
import org.springframework.web.bind.ServletRequestParameterPropertyValues;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.servlet.mvc.method.annotation.ServletModelAttributeMethodProcessor;

/**
 * 绑定带有@ParamName字段的请求对象：请求参数按@ParamName的名称(如biz_no)绑定到对应字段(bizNo)，
 * 其余参数按字段名绑定。
 */
public class ParamNameArgumentResolver extends ServletModelAttributeMethodProcessor {

	public ParamNameArgumentResolver() {
		// Passing true lets the resolver take parameters that lack @ModelAttribute.
		super(true);
	}

	@Override
	public boolean supportsParameter(MethodParameter parameter) {
		// Besides the base rule for non-simple types, at least one @ParamName field must exist in
		// the type or a superclass; other types are left to Spring's remaining resolvers.
		return super.supportsParameter(parameter) && hasParamNameField(parameter.getParameterType());
	}

	@Override
	protected void bindRequestParameters(WebDataBinder binder, NativeWebRequest request) {
		ServletRequest servletRequest = request.getNativeRequest(ServletRequest.class);
		// Every request parameter starts as a property value, so parameters already named after
		// fields still bind. Names matching no property are skipped, as WebDataBinder ignores
		// unknown fields by default.
		MutablePropertyValues values = new ServletRequestParameterPropertyValues(servletRequest);
		for (Class<?> clazz = binder.getTarget().getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
			for (Field field : clazz.getDeclaredFields()) {
				ParamName paramName = field.getAnnotation(ParamName.class);
				// getParameter is non-null for a parameter sent with an empty value, so biz_no=
				// still binds an empty bizNo. getParameterValues keeps every value of a repeated
				// parameter.
				if (paramName != null && servletRequest.getParameter(paramName.value()) != null) {
					// Adding under the field name replaces a plain parameter of that name, so a
					// request with biz_no=A and bizNo=B binds bizNo to A.
					values.add(field.getName(), servletRequest.getParameterValues(paramName.value()));
				}
			}
		}
		binder.bind(values);
	}

	private static boolean hasParamNameField(Class<?> type) {
		for (Class<?> clazz = type; clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
			for (Field field : clazz.getDeclaredFields()) {
				if (field.isAnnotationPresent(ParamName.class)) {
					return true;
				}
			}
		}
		return false;
	}
}
