package com.cyvolio.channel.common.http.annotation;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Data format of a request body (on a request class or API method) or of a response (on the
 * return class), and its root element name. The constants are the formats used when none is
 * declared; DEFAULT is JSON.
 */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Format {

    enum DataFormat {
        JSON, XML, FORM
    }

    Format JSON = Of.of(DataFormat.JSON);
    Format XML = Of.of(DataFormat.XML);
    Format FORM = Of.of(DataFormat.FORM);
    Format DEFAULT = Of.of(DataFormat.JSON);

    DataFormat format() default DataFormat.JSON;

    /** root element (XML) or wrapper name (JSON); empty = none */
    String root() default "";

    /** builds the constants */
    final class Of {
        private Of() {
        }

        static Format of(final DataFormat f) {
            return new Format() {
                @Override
                public DataFormat format() {
                    return f;
                }

                @Override
                public String root() {
                    return "";
                }

                @Override
                public Class<? extends Annotation> annotationType() {
                    return Format.class;
                }
            };
        }
    }
}
