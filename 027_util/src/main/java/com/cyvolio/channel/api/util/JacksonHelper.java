/*
 * Converts between Java objects and JSON text using Jackson. getJsonString serializes with a plain
 * mapper, while the two read methods use newMapper, which tolerates JSON properties the target
 * class lacks. convertJsonToListByRawType pairs that mapper with getListType, which wraps the
 * element class in a collection type so each element is bound to that class rather than to a
 * generic map. Every call builds its own ObjectMapper, so no mapper state is shared between calls.
 */
package com.cyvolio.channel.api.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.fasterxml.jackson.databind.type.TypeBindings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Jackson辅助类
 *
 */
public abstract class JacksonHelper {
	public static String getJsonString(Object obj)  {
		ObjectMapper om = new ObjectMapper();
		try {
			return om.writeValueAsString(obj);
		} catch (JsonProcessingException e) {
			// A null return signals that serialization failed; the exception itself is dropped, so
			// callers see no cause.
			return null;
		} 
	}
	/**
	 * 转换json字符串为对象
	 * 
	 * @param json
	 *            json字符串
	 * @param clazz
	 *            目标类型
	 * @return Java Bean
	 * @throws IOException
	 */
	public static <T> T convertJsonByClass(String json, Class<T> clazz)
			throws IOException {
		ObjectMapper mapper = newMapper();
		return mapper.readValue(json, clazz);
	}
	
	/**
	 * 转换Json字符串为Java Bean的List
	 * <p/>
	 * 注：1 jsonString元素如果为null，则在解析为List时仍然起占位效果。eg:
	 * jsonString = "[1, null, 2]"，则解析得到的List中应该同样具有三个元素。
	 * 即通过null来保证后面的元素的位置不发生变化。
	 * 
	 * @param json
	 *            json字符串
	 * @param clazz
	 *            目标类型
	 * @return 列表
	 * @throws IOException
	 */
	public static <T> List<T> convertJsonToListByRawType(String json,
			Class<T> clazz) throws IOException {
		
		JavaType javaType = getListType(clazz);
		ObjectMapper mapper = newMapper();
		return mapper.readValue(json, javaType);
	}
	
	public static ObjectMapper newMapper() {
		ObjectMapper mapper = new ObjectMapper();
		// With this off, JSON such as {"a":1,"extra":2} read into a class that has only field a
		// sets a and drops extra instead of throwing.
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
				false);
		return mapper;
	}

	/**
	 * @param clazz
	 *            列表元素的类型
	 * @return 列表类型
	 */
	public static JavaType getListType(Class<?> clazz) {
		ObjectMapper mapper = new ObjectMapper();

		// The element JavaType built here is what tells Jackson how to bind each list item, e.g.
		// as the given bean class.
		JavaType innerType = mapper.constructType(clazz);

		TypeBindings bindings = TypeBindings.create(ArrayList.class, innerType);

		// LinkedList is the raw collection class of the resulting type, with innerType as its
		// content type.
		return CollectionType.construct(

		LinkedList.class, bindings, null, null, innerType);
	}
}
