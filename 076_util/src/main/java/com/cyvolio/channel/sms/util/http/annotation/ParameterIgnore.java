/*
 * Excludes a field from HTTP parameter mapping; runtime retention lets the handler see it through
 * reflection.
 */
package com.cyvolio.channel.sms.util.http.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD,ElementType.METHOD,ElementType.TYPE})
public @interface ParameterIgnore {

}
