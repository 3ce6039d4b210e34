/*
 * Meta-annotation that imports DBServiceConfig into any Spring context whose configuration class
 * carries it. Runtime retention lets Spring read it.
 */
package com.cyvolio.channel.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Import({DBServiceConfig.class})
public @interface EnableDBService {

}
