/*
 * Converts objects to and from JSON with Jackson, using one ObjectMapper per thread that ignores
 * unknown properties and accepts single-quoted JSON. Each conversion method gets the calling
 * thread's mapper through newMapper. The list and map readers first build an ArrayList or HashMap
 * target type, so the element, key and value classes survive generic erasure.
 */
package com.cyvolio.channel.sms.util;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.fasterxml.jackson.databind.type.MapType;
import com.fasterxml.jackson.databind.type.TypeBindings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class JacksonHelper {
	/**
	 * Each thread creates its own mapper on its first get, so later calls on that thread reuse the
	 * same instance and configuration.
	 */
	static final ThreadLocal<ObjectMapper> mapper = new ThreadLocal<ObjectMapper>() {
		@Override
		protected ObjectMapper initialValue(){
			return newConfiguredMapper();
		}
	};
	
	/**
	 * A serialization failure returns null instead of throwing.
	 */
	public static String getJsonString(Object object){
		ObjectMapper mapper = newMapper();
		try {
			return mapper.writeValueAsString(object);
		} catch (JsonProcessingException e) {
			return null;
		}
	}
	
	public static <T> T convertJsonByClass(final String json, Class<T> clazz) throws IOException{
		ObjectMapper mapper = newMapper();
		return mapper.readValue(json, clazz);
	}
	
	public static <T> List<T> convertJsonToListByRawType(String json,Class<T> clazz) throws IOException{
		ObjectMapper mapper = newMapper();
		JavaType javaType = getListType(clazz);
		return mapper.readValue(json, javaType);
	}
	
	/**
	 * For example, with String and Integer classes the JSON {"a":1} is read into a
	 * HashMap<String,Integer>.
	 */
	public static <K,V> Map<K,V> convertJsonToMapByRawType(String json,Class<K> keyClazz,Class<V> valueClazz) throws IOException{
		ObjectMapper mapper = newMapper();
		JavaType javaType = getMapType(keyClazz, valueClazz);
		return mapper.readValue(json, javaType);
	}

	/**
	 * Resolves through the same HashMap type as convertJsonToMapByRawType.
	 */
	public static <K,V> Map<K,V> convertJsonToMap(String json,Class<K> keyClazz,Class<V> valueClazz) throws IOException{
		ObjectMapper mapper = newMapper();
		return mapper.readValue(json, getMapType(keyClazz, valueClazz));
	}

	/**
	 * Binds the element type to ArrayList's single type parameter, which describes
	 * ArrayList<rawType> for readValue.
	 */
	public static JavaType getListType(Class<?> rawType) {
		ObjectMapper mapper = newMapper();
		JavaType type = mapper.constructType(rawType);
		TypeBindings typeBindings = TypeBindings.create(ArrayList.class, type);
		return CollectionType.construct(ArrayList.class, typeBindings, null, null, type);
	}

	public static JavaType getMapType(Class<?> keyType, Class<?> valueType) {
		ObjectMapper mapper = newMapper();
		JavaType kt = mapper.constructType(keyType);
		JavaType vt = mapper.constructType(valueType);
		TypeBindings typeBindings = TypeBindings.create(HashMap.class, kt, vt);
		return MapType.construct(HashMap.class, typeBindings, null, null, kt, vt);
	}

	public static ObjectMapper newConfiguredMapper(){
		ObjectMapper mapper = new ObjectMapper();
		// JSON properties with no matching target property are skipped rather than raising an
		// error.
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		mapper.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
		return mapper;
	}

	public static ObjectMapper newMapper(){
		return mapper.get();
	}
}
