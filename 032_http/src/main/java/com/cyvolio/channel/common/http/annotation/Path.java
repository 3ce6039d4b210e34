/*
 * Runtime annotation with a required value string and an isEncode flag that defaults to false.
 */
package com.cyvolio.channel.common.http.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER,ElementType.FIELD,ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Path {
    String value();
    boolean isEncode() default false;
}
