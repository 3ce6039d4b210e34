package com.cyvolio.channel.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A value of the config centre. On a field, an empty key means the field's name and the default
 * beanType means the class's {@link ConfigLocator}; with neither, the key is a global one.
 */
@Target({ElementType.FIELD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigValue {
    /** the config bean (predefined group) that holds the key; Object.class = none */
    Class<?> beanType() default Object.class;

    String key() default "";
}
