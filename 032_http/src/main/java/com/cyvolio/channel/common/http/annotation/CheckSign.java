/*
 * Runtime annotation for a class that carries a list of field names, by default only "sign".
 */
package com.cyvolio.channel.common.http.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface CheckSign {
    String[] ignoreFields() default {"sign"};
}
