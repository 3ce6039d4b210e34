/*
 * Turns an object of one fixed class into a map from HTTP parameter name to string value. The
 * constructor resolves a name for each non-static field declared on that class and stores it in a
 * field-to-name map; getParameterMap then reads each mapped field by reflection and records its
 * toString value. Fields marked ParameterIgnore get no name and are skipped, as are fields whose
 * value is null. Fields inherited from superclasses are never examined, because only
 * getDeclaredFields of the class itself is read.
 */
package com.cyvolio.channel.api.util.http;

import com.google.common.base.Strings;
import com.cyvolio.channel.api.util.http.annotation.HttpParameter;
import com.cyvolio.channel.api.util.http.annotation.ParameterIgnore;
import com.cyvolio.channel.api.util.reflect.ReflectionUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.annotation.AnnotationUtils;

/**
 * 描述一个类中的{@link HttpParameter}
 * <p/>
 * 字段名优先取getter上的{@link HttpParameter}，其次取字段上的{@link HttpParameter}，
 * 都没有则使用字段名；带{@link ParameterIgnore}的字段被忽略，值为null的字段不输出。
 *
 * @param <T> 被描述的类型
 */
public class HttpParameterHandler<T> {

    private static final Logger logger = LoggerFactory.getLogger(HttpParameterHandler.class);

    public Class<T>             type;
    /**
     * Filled by initFieldParameterNameMap from the constructor; parseParameters only emits fields
     * that have an entry here.
     */
    private Map<Field, String>  fieldParameterNameMap;

    public HttpParameterHandler(Class<T> type) {
        fieldParameterNameMap = new HashMap<Field, String>();
        this.type = type;
        initFieldParameterNameMap();
    }

    private void initFieldParameterNameMap() {
        synchronized (this) {
            // Clearing first makes a repeated initialization replace the previous entries rather
            // than merge with them.
            fieldParameterNameMap.clear();
            Map<Field, String> map = parseClass(type);
            fieldParameterNameMap.putAll(map);
            logger.info("Initialized field parameters: {} by class: {}", fieldParameterNameMap, type);
        }
    }

    /**
     * Counts the handler as initialized whenever the map reference is set, so an empty map still
     * counts as ready.
     */
    private boolean inited() {
        if (fieldParameterNameMap == null) {
            synchronized (this) {
                if (fieldParameterNameMap != null) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    private void check() {
        if (!inited()) {
            initFieldParameterNameMap();
        }
    }

    public Map<String, String> getParameterMap(T object) {
        if (object == null) {
            return null;
        }
        check();
        return parseParameters(object);
    }

    @SuppressWarnings("unchecked")
    public Map<String, String> getParameterMapWithObject(Object object) {
        if (object == null) {
            return null;
        }
        // The class must match exactly: a handler for a class Order given an instance of a
        // subclass of Order returns null rather than a map.
        if (!object.getClass().equals(type)) {
            return null;
        }
        return getParameterMap((T) object);
    }

    private Map<String, String> parseParameters(T object) {
        Map<String, String> parameters = new HashMap<String, String>();
        Field[] fields = type.getDeclaredFields();
        for (Field field : fields) {
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isNative(field.getModifiers())) {
                continue;
            }
            String parameterName = null;
            // Fields missing from the map are those marked ParameterIgnore, so they are left out
            // of the result.
            if ((parameterName = fieldParameterNameMap.get(field)) == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Could'nt found parameter name on field: {}", field);
                }
                continue;
            }
            Object obj = null;
            try {
                obj = ReflectionUtils.getFieldValue(field, object);
            } catch (IllegalAccessException e) {
                logger.error("", e);
            }
            if (obj != null) {
                // Values are rendered with toString, so an Integer 5 becomes "5" and a nested
                // object becomes whatever its toString yields.
                String fieldValue = obj.toString();
                parameters.put(parameterName, fieldValue);
            }
        }

        return parameters;
    }

    private static Map<Field, String> parseClass(Class<?> type) {
        Map<Field, String> fieldParameterNameMap = new HashMap<Field, String>();
        Field[] fields = type.getDeclaredFields();
        for (Field field : fields) {
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isNative(field.getModifiers())) {
                continue;
            }
            // getFieldParameterName returns null for ignored fields; emptyToNull also turns an
            // empty name into null, so such fields get no map entry.
            String parameterName = Strings.emptyToNull(getFieldParameterName(field));
            if (parameterName == null) {
                continue;
            }

            fieldParameterNameMap.put(field, parameterName);
        }
        return fieldParameterNameMap;
    }

    public static String getFieldParameterName(Field field) {
        if (field.getAnnotation(ParameterIgnore.class) != null) {
            return null;
        }
        String result = null;

        if (!field.isAnnotationPresent(HttpParameter.class)) {
            result = parseMethod(field);
        }

        if (Strings.isNullOrEmpty(result)) {
            result = parseField(field);
        }

        return result;
    }

    public static String parseField(Field field) {
        HttpParameter httpParameter = null;
        String parameterName = null;
        if ((httpParameter = AnnotationUtils.findAnnotation(field, HttpParameter.class)) != null) {
            if (!Strings.isNullOrEmpty(parameterName = httpParameter.value())) {
                return parameterName;
            }
        }
        // Reached when the field has no @HttpParameter or its value is empty, so the Java field
        // name is used as is.
        return field.getName();
    }

    public static String parseMethod(Field field) {
        HttpParameter httpParameter = null;
        String parameterName;
        try {
            // /////////////////////
            // parse method
            // /////////////////////
            Method getterMethod = ReflectionUtils.findGetMethod(field);
            // There is no @HttpParameter, return.
            if (!getterMethod.isAnnotationPresent(HttpParameter.class)) {
                return null;
            }
            // There is null @HttpParameter, return.
            if ((httpParameter = AnnotationUtils.findAnnotation(getterMethod, HttpParameter.class)) == null) {
                return null;
            }
            // value may be empty; the caller then falls back to the field
            return httpParameter.value();
        } catch (NoSuchMethodException e) {
            // Ignore
        }
        // Reached only when no getter was found for the field.
        return null;
    }

}
