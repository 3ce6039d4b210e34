/*
 * Sets the request key and location of a field or parameter. Without it, ApiAttrCreator uses the
 * variable name as the key. A method parameter then gets DEFAULT_LOCATION, which is the same
 * QUERY_STRING that location() defaults to.
 */
package com.cyvolio.channel.common.http.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER,ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ParamAttr {
    /**
     * key for request param
     * @return
     */
    String paramKey();

    enum Location{
        QUERY_STRING,
        REQUEST_BODY,
        FILE,
        PATH
    }

    Location DEFAULT_LOCATION = Location.QUERY_STRING;

    Location location() default Location.QUERY_STRING;
}
