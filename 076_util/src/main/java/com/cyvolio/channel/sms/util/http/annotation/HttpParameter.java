/*
 * Marks a field or its getter with the HTTP parameter name to use in place of the field name.
 */
package com.cyvolio.channel.sms.util.http.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD,ElementType.METHOD,ElementType.TYPE})
public @interface HttpParameter {
	String value() default "";
}
