/*
 * Meta-annotation that imports Http2Config and enables Feign client scanning in one step.
 */
package com.cyvolio.channel.gateway.common.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.cloud.netflix.feign.EnableFeignClients;
import org.springframework.context.annotation.Import;
import org.springframework.core.annotation.AliasFor;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Import(Http2Config.class)
@EnableFeignClients
public @interface EnableHttp2 {

  /**
   * AliasFor forwards this value to EnableFeignClients.basePackages, so overriding it changes
   * which packages are scanned for Feign clients; by default the client and api packages are
   * scanned.
   */
  @AliasFor(annotation = EnableFeignClients.class, attribute = "basePackages")
  String[] basePackages() default {"com.cyvolio.channel.client","com.cyvolio.channel.api"};
}
