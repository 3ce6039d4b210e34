/*
 * Turns an object of one class into a map from HTTP parameter names to string values by
 * reflection. The constructor scans the class once and pairs each non-static field with a
 * parameter name. That name comes from a field @HttpParameter, a getter's @HttpParameter, or the
 * field name, and @ParameterIgnore fields are dropped. getParameterMap then reads each mapped
 * field's value, skips nulls and stores toString().
 */
package com.cyvolio.channel.sms.util.http;

import com.cyvolio.channel.sms.util.http.annotation.HttpParameter;
import com.cyvolio.channel.sms.util.http.annotation.ParameterIgnore;
import com.cyvolio.channel.sms.util.reflect.ReflectionUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.annotation.AnnotationUtils;

public class HttpParameterHandler<T> {
	private static final Logger logger = LoggerFactory.getLogger(HttpParameterHandler.class);

	public Class<T> type;
	/**
	 * Keyed by Field and filled under the instance lock; a field missing from it is skipped when
	 * parameters are read.
	 */
	private Map<Field,String> fieldParameterNameMap = new HashMap<Field,String>();  

	/**
	 * Comes from the same ReflectionUtils.findFields(type, true) lookup as parseClass, so its
	 * fields are the keys the map can hold.
	 */
	private Field[] declaredFields;

	public HttpParameterHandler(Class<T> clz){
		this.type = clz;
		initFieldParameterNameMap();
	}


	private void initFieldParameterNameMap(){
		synchronized (this) {
			fieldParameterNameMap.clear();
			Map<Field,String> fm = parseClass(type);
			fieldParameterNameMap.putAll(fm);
			logger.info("Initialized field parameters: {} by class: {}",fieldParameterNameMap,type);
			declaredFields = ReflectionUtils.findFields(type, true);
		}
	}

	private boolean inited(){
		if(this.fieldParameterNameMap == null) {
			synchronized (this) {
				if (fieldParameterNameMap != null) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	private void check(){
		if(!inited()){
			initFieldParameterNameMap();
		}
	}

	public Map<String,String> getParameterMap(T object){
		if(object == null)
			return  null;
		check();
		return this.parseParameters(object);
	}

	/**
	 * Accepts only an exact class match: a null or an instance of a subclass of type returns null.
	 */
	public Map<String,String> getParameterMapWithObject(Object object){
		if(object == null){
			return null;
		}
		if(!object.getClass().equals(this.type))
			return null;

		@SuppressWarnings("unchecked")
		T t = (T)object;

		return this.getParameterMap(t);
	}

	/**
	 * For a field mapped to "phone" that holds the Long 13800000000, the result gains "phone" ->
	 * "13800000000".
	 */
	private Map<String,String> parseParameters(T o){
		Map<String,String> m = new HashMap<String, String>();
		for (Field field : this.declaredFields) {
			int modifiers = field.getModifiers();
			if (Modifier.isStatic(modifiers) || Modifier.isNative(modifiers))
				continue;
			String fieldParameter;
			if(null == (fieldParameter = fieldParameterNameMap.get(field))){
				if(logger.isDebugEnabled())
					logger.debug("Could'nt found parameter name on field: {}",field);
				continue;
			}
			Object object = null;
			try {
				// If the read throws IllegalAccessException, the error is logged and the field is
				// then skipped as a null value.
				object = ReflectionUtils.getFieldValue(field, o);
			} catch (IllegalAccessException e) {
				logger.error("", e);
			}
			if(object == null){
				if(logger.isDebugEnabled())
					logger.debug("Null value of field: {}",field);
				continue;
			}
			String value = object.toString();
			m.put(fieldParameter, value);
		}
		return m;
	}

	private static Map<Field,String> parseClass(Class<?> clz){
		Map<Field,String> map = new HashMap<Field,String>();
		Field[] fields =  ReflectionUtils.findFields(clz, true);
		for (Field field : fields) {
			int modifiers = field.getModifiers();
			if (Modifier.isStatic(modifiers) || Modifier.isNative(modifiers)) {
				continue;
			} 

			String fieldParameter = getFieldParameterName(field);
			if(fieldParameter == null || "".equals(fieldParameter))
				continue;
			map.put(field,fieldParameter);
		}
		return map;
	}
	public static String getFieldParameterName(Field field){
		String fieldParameter = null;
		if(field.getAnnotation(ParameterIgnore.class) != null)
			return null;
		if(!field.isAnnotationPresent(HttpParameter.class)){
			fieldParameter = parseMethod(field);
		}
		if(fieldParameter == null || "".equals(fieldParameter))
			fieldParameter = parseField(field);
		return fieldParameter;
	}
	public static String parseField(Field field){
		String fieldParameter = null;
		HttpParameter annotation = field.getAnnotation(HttpParameter.class);
		if (annotation != null) {
			fieldParameter = annotation.value();
			if ("".equals(fieldParameter))
				fieldParameter = field.getName();
		} else {
			fieldParameter = field.getName();
		}
		return fieldParameter;
	}
	public static String parseMethod(Field field){
		Method method;
		try {
			method = ReflectionUtils.findGetMethod(field);
		} catch (NoSuchMethodException e) {
			return null;
		}
		if(!method.isAnnotationPresent(HttpParameter.class)){
			return null;
		}
		HttpParameter annotation = AnnotationUtils.findAnnotation(method, HttpParameter.class);
		if(annotation == null)
			return null;
		return annotation.value();
	}
}
