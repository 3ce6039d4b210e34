/*
 * Config values that are added to every request. ApiAttrCreator resolves each ConfigValue into a
 * key and value and places them all at one location.
 */
package com.cyvolio.channel.common.http.annotation;

import com.cyvolio.channel.config.annotation.ConfigValue;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ImplicateValues {
    ConfigValue[] values();
    ParamAttr.Location location();
}
