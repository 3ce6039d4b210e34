/*
 * Putting this on a configuration class imports HttpsFeignConfig, which registers SSLClientConfig
 * for Ribbon clients; @Inherited carries the annotation to subclasses.
 */
package com.cyvolio.channel.gateway.common.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Import({HttpsFeignConfig.class})
public @interface EnableHttpsFeignContext {


}
