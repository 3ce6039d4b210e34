/*
 * Runtime-retained annotation giving the HTTP parameter name for a field or its getter; an empty
 * value makes HttpParameterHandler fall back to the field name.
 */
package com.cyvolio.channel.api.util.http.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.TYPE })
public @interface HttpParameter {

    /** Parameter name */
    String value() default "";

}
