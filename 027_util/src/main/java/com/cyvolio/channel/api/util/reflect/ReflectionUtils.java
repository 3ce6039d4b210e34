/*
 * Holds reflection helpers for reading a bean's fields. Fields are read even when non-public,
 * field lists can span superclasses, getters can be found by naming convention, and one class's
 * field values can be turned into a name-to-text map.
 */
package com.cyvolio.channel.api.util.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 反射工具类
 */
public class ReflectionUtils {

    /**
     * 读取字段的值(非public字段也可读)
     */
    public static Object getFieldValue(Field field, Object object) throws IllegalAccessException {
        if (!field.isAccessible()) {
            // Access is opened on the shared Field object, so it stays open for later callers.
            field.setAccessible(true);
        }
        return field.get(object);
    }

    /**
     * 类声明的非静态字段, withSuperclass为true时含各父类的(子类的在前)
     */
    public static Field[] findFields(Class<?> clazz, boolean withSuperclass) {
        List<Field> fields = new ArrayList<Field>();
        // With withSuperclass false, the loop runs once and then sets c to null. The walk always
        // stops before Object, so Object's own fields are never collected.
        for (Class<?> c = clazz; c != null && c != Object.class; c = withSuperclass ? c.getSuperclass() : null) {
            for (Field field : c.getDeclaredFields()) {
                // Synthetic fields, such as an inner class's reference to its outer instance, are
                // skipped along with statics.
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    fields.add(field);
                }
            }
        }
        return fields.toArray(new Field[fields.size()]);
    }

    /**
     * 查找字段的get方法(boolean字段先找is方法)
     */
    public static Method findGetMethod(Field field) throws NoSuchMethodException {
        String name = field.getName();
        // The field name has its first letter capitalised, so `orderId` gives `getOrderId` or
        // `isOrderId`.
        String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        Class<?> clazz = field.getDeclaringClass();
        // Only primitive boolean tries `is` first. A Boolean field goes straight to `get`.
        if (field.getType() == boolean.class) {
            try {
                // getMethod finds public methods only, inherited ones included, so a non-public
                // getter is a NoSuchMethodException.
                return clazz.getMethod("is" + suffix);
            } catch (NoSuchMethodException e) {
                // fall back to get
            }
        }
        return clazz.getMethod("get" + suffix);
    }

    /**
     * 对象运行时类声明的非静态字段转为Map(值为toString,null值不放入)
     */
    public static Map<String, String> convertObjectFieldsToMap(Object object) {
        // A null object fails here with a NullPointerException.
        return convertObjectFieldsToMap(object, object.getClass());
    }

    /**
     * 对象在指定类中声明的非静态字段转为Map(值为toString,null值不放入)
     */
    public static Map<String, String> convertObjectFieldsToMap(Object object, Class<?> clazz) {
        Map<String, String> map = new HashMap<String, String>();
        // Only fields declared by clazz itself are read, not its superclasses' fields. The map's
        // key order follows HashMap, not declaration order.
        for (Field field : clazz.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            try {
                Object value = getFieldValue(field, object);
                if (value != null) {
                    map.put(field.getName(), value.toString());
                }
            } catch (IllegalAccessException e) {
                // Access is opened before every read, so this branch carries any remaining access
                // failure as unchecked.
                throw new IllegalStateException(e);
            }
        }
        return map;
    }
}
