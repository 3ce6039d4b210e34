/*
 * Reflection helpers that move values between object fields and strings. toMap and getStringValue
 * flatten fields into parameter strings, printing plain types with String.valueOf and all others
 * as JSON through the JSON class. write and writeLong set fields from text or from a long. Each
 * accessor forces field accessibility before touching the field.
 */
package com.cyvolio.channel.common.http.utils;

import com.cyvolio.channel.common.http.annotation.NotNull;
import com.cyvolio.channel.common.http.annotation.ParamAttr;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FieldUtils {

    private static Logger logger= LoggerFactory.getLogger(FieldUtils.class);

    private static final Set<Class> plainTypes;

    static {
        Set<Class> wrapper = new HashSet<>();
        wrapper.add(Boolean.class);
        wrapper.add(Character.class);
        wrapper.add(Byte.class);
        wrapper.add(Short.class);
        wrapper.add(Integer.class);
        wrapper.add(Long.class);
        wrapper.add(Float.class);
        wrapper.add(Double.class);
        wrapper.add(Void.class);
        wrapper.add(String.class);
        plainTypes = Collections.unmodifiableSet(wrapper);
    }

    /**
     * Reads only fields declared on the object's own class, skipping static fields, fields
     * annotated NotNull and fields holding null. The key is ParamAttr's paramKey when non-empty,
     * else the field name: count = 3 with paramKey "n" yields n -> "3".
     */
    public static Map<String, String> toMap(Object o) {
        HashMap<String, String> map = new HashMap<>();
        Arrays.stream(o.getClass().getDeclaredFields())
                .filter(f -> f.getAnnotation(NotNull.class) == null && !Modifier.isStatic(f.getModifiers()))
                .forEach(f -> {
                    Optional<String> stringValue = getStringValue(f, o);
                    if (!stringValue.isPresent()) return;
                    ParamAttr attr = f.getAnnotation(ParamAttr.class);
                    String key = null;
                    if (attr != null && !"".equals(attr.paramKey())) {
                        key = attr.paramKey();
                    } else {
                        key = f.getName();
                    }

                    // Fields sharing a key keep only the value put last.
                    map.put(key, stringValue.get());

                });
        return map;
    }

    public static Optional<String> getStringValue(Field f, Object o) {
        try {
            f.setAccessible(true);
            Object value = f.get(o);

            if (value == null) return Optional.empty();

            // Chosen by the declared field type, so an Object field holding the string abc is
            // written as JSON, quotes included.
            if (isPrimitive(f.getType())) {
                return Optional.ofNullable(String.valueOf(value));
            } else {
                String stringValue = JSON.toJSONString(value);
                return Optional.of(stringValue);
            }
        } catch (IllegalAccessException e) {
            logger.warn("",e);
            return Optional.empty();
        }
    }

    public static String toStringValue(Object value){
        // Uses the value's runtime class instead, so that same string prints without quotes; a
        // null value throws here.
        if (isPrimitive(value.getClass())) {
            return String.valueOf(value);
        } else {
            return JSON.toJSONString(value);
        }
    }


    public static void write(Field f,Object o,String textValue){
        try {
            f.setAccessible(true);
            // The JavaBeans editor for the field type parses the text, e.g. "42" into 42 for an
            // int field.
            PropertyEditor editor= PropertyEditorManager.findEditor(f.getType());

            editor.setAsText(textValue);
            f.set(o,editor.getValue());

        }catch (IllegalAccessException e){
            logger.warn("",e);
            throw new RuntimeException("write value fail");
        }
    }


    public static void writeLong(Field field,Object o,Long l){
        try {
            field.setAccessible(true);
            // setLong fits long fields and the float and double fields a long widens to; other
            // types raise an uncaught IllegalArgumentException.
            field.setLong(o,l);
        }catch (IllegalAccessException e) {
            logger.warn("",e);
            throw new RuntimeException("write value fail");
        }
    }
    /**
     * True for Java primitives and for the wrapper and String types in plainTypes.
     */
    public static boolean isPrimitive(Class c) {
        return c.isPrimitive() || plainTypes.contains(c);
    }

}
