package com.cyvolio.channel.common.logic.config.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 转换方法名称注解.
 * @Title: ConvertMethodName.java
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ConvertMethodName {
	/**
	 * 转换方法
	 * @return 方法名
	 */
	String value() default "";
}
