package com.cyvolio.channel.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A String field that ConfigSupport.setTimestampField fills with the current time.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Timestamp {
    enum Type {
        /** the time formatted with pattern() */
        FORMAT
    }

    String pattern() default "yyyyMMddHHmmss";

    Type type() default Type.FORMAT;
}
