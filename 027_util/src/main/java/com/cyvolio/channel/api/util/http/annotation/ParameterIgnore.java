/*
 * Runtime-retained marker; HttpParameterHandler resolves no name for a field carrying it, so the
 * field never appears in the parameter map.
 */
package com.cyvolio.channel.api.util.http.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.TYPE })
public @interface ParameterIgnore {

}
