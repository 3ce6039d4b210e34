/*
 * Runtime annotation that names, through a ConfigValue, the config entry for the request URL.
 * ApiAttrCreator throws when a request class or method lacks it.
 */
package com.cyvolio.channel.common.http.annotation;

import com.cyvolio.channel.config.annotation.ConfigValue;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE,ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface API {
    /**
     * api key in config module
     * @return
     */
    ConfigValue api();
}
