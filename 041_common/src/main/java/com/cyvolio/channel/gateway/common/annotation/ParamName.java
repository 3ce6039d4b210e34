/*
 * Declares a field annotation that carries one string and is kept at runtime, so reflection can
 * read it.
 */
package com.cyvolio.channel.gateway.common.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ParamName {

    String value();

}
