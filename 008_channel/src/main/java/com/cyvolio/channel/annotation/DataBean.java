/*
 * Marks a type for source-level processing. Source retention keeps it out of compiled classes, and
 * only the first table entry is read later.
 */
package com.cyvolio.channel.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
@Documented
public @interface DataBean {
    String[] table() default {};
}
