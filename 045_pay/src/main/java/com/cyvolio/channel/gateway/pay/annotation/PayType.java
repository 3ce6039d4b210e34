/*
 * Runtime-retained marker for classes, carrying a pay type string and a description, both empty
 * when omitted.
 */
package com.cyvolio.channel.gateway.pay.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RUNTIME retention lets reflection read these values.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface PayType {
	/**
	 * pay type
	 * @return
	 */
	String value() default "";

	/**
	 * description for the annotation
	 * @return
	 */
	String desc() default "";
}
