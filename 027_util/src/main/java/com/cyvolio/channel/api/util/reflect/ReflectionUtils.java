package com.cyvolio.channel.api.util.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 反射工具类
 */
public class ReflectionUtils {

    /**
     * 读取字段的值(非public字段也可读)
     */
    public static Object getFieldValue(Field field, Object object) throws IllegalAccessException {
        if (!field.isAccessible()) {
            field.setAccessible(true);
        }
        return field.get(object);
    }

    /**
     * 查找字段的get方法(boolean字段先找is方法)
     */
    public static Method findGetMethod(Field field) throws NoSuchMethodException {
        String name = field.getName();
        String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        Class<?> clazz = field.getDeclaringClass();
        if (field.getType() == boolean.class) {
            try {
                return clazz.getMethod("is" + suffix);
            } catch (NoSuchMethodException e) {
                // fall back to get
            }
        }
        return clazz.getMethod("get" + suffix);
    }
}
