/*
 * Reflection helpers that find fields on a class and its superclasses, and that convert text to a
 * target type.
 */
package com.cyvolio.channel.util;

import java.lang.reflect.Field;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.SimpleTypeConverter;

public class ClassUtil {

    private final static Logger logger = LoggerFactory.getLogger(ClassUtil.class);

	/**
	 * Searches c's declared fields, then each superclass in turn. It throws
	 * IllegalArgumentException once a class with no superclass is reached without a match, and
	 * makes a found field accessible.
	 */
	public static Field getField(String name,Class c){
		Field field ;
		try {
			field=c.getDeclaredField(name);
		} catch (NoSuchFieldException e) {
			if(c.getSuperclass()==null)
				throw new IllegalArgumentException("can't get field#"+name+" from class# "+c.getCanonicalName(),e);
			field = getField(name,c.getSuperclass());
		}
		if(field!=null) {
			field.setAccessible(true);
		}
		return field;
	}

    /**
     * Concatenates the declared fields of c and its ancestors, stopping at the first class whose
     * superclass is null; that class's own fields are left out, so Object or an interface gives an
     * empty stream.
     */
    public static Stream<Field> getFields(Class c) {
        try {
            if (c.getSuperclass() != null) {
                return Stream.concat(Stream.of(c.getDeclaredFields()), getFields(c.getSuperclass()));
            } else {
                return Stream.empty();
            }
        } catch (Exception e) {
            logger.error("", e);
            throw e;
        }
    }

    /**
     * The text value converted to type c (numbers, booleans, enums, ...), as Spring binds request parameters.
     */
    public static Object coerce(String value, Class c) {
        return new SimpleTypeConverter().convertIfNecessary(value, c);
    }

}
