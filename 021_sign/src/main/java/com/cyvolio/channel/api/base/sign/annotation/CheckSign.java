/*
 * Marker annotation, kept at runtime, that CheckSignAspect's pointcut looks for on a RequestBase
 * parameter to trigger bizNo-keyed signature checks.
 */
package com.cyvolio.channel.api.base.sign.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)//注解会在class字节码文件中存在，在运行时可以通过反射获取到
@Target({ElementType.METHOD, ElementType.TYPE, ElementType.PARAMETER})
public @interface CheckSign {

}
