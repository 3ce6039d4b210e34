/*
 * Raw header strings for a type or method, each written as "name:value". ApiAttrCreator turns them
 * into a map.
 */
package com.cyvolio.channel.common.http.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD,ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Headers {
    String[] headers();
}
