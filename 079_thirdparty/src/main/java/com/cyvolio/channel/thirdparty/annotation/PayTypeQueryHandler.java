/*
 * Runtime-readable marker for a query handler class, giving the pay type codes and group id it
 * serves, plus an optional description.
 */
package com.cyvolio.channel.thirdparty.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface PayTypeQueryHandler {
	
	String[] payType();

	String desc() default "";
	
	String groupId();

}
