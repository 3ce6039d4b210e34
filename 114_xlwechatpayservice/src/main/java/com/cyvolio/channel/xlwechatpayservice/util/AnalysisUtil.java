package com.cyvolio.channel.xlwechatpayservice.util;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * Beans, maps, "k=v&k=v" strings and XML replies of the pay clients.
 */
public class AnalysisUtil {

	/** A bean's non-null String fields, by field name. */
	public static SortedMap<String, String> getMapFromObject(Object obj) {
		SortedMap<String, String> map = new TreeMap<String, String>();
		for (Field field : obj.getClass().getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers()) || field.getType() != String.class) {
				continue;
			}
			try {
				field.setAccessible(true);
				Object value = field.get(obj);
				if (value != null) {
					map.put(field.getName(), (String) value);
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return map;
	}

	/** A bean of the class with the map's values set on its String fields of the same names; null on failure. */
	public static Object getObjectFromMap(Map<String, String> map, Class<?> clazz) {
		try {
			Object obj = clazz.newInstance();
			for (Map.Entry<String, String> e : map.entrySet()) {
				try {
					Field field = clazz.getDeclaredField(e.getKey());
					if (field.getType() == String.class) {
						field.setAccessible(true);
						field.set(obj, e.getValue());
					}
				} catch (NoSuchFieldException ignored) {
					// a field the bean does not hold
				}
			}
			return obj;
		} catch (Exception e) {
			return null;
		}
	}

	/** "k=v&k=v" of the non-empty values, in the map's order. */
	public static String getKeyValueStr(SortedMap<String, String> map) {
		return join(map, null);
	}

	/** The same with the values URL-encoded. */
	public static String getKeyValueStrEnc(SortedMap<String, String> map, String encoding) {
		return join(map, encoding);
	}

	private static String join(SortedMap<String, String> map, String encoding) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : map.entrySet()) {
			if (e.getValue() == null || e.getValue().isEmpty()) {
				continue;
			}
			try {
				sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=')
						.append(encoding == null ? e.getValue() : URLEncoder.encode(e.getValue(), encoding));
			} catch (java.io.UnsupportedEncodingException ex) {
				throw new IllegalArgumentException(ex);
			}
		}
		return sb.toString();
	}

	public static SortedMap<String, String> parseMapToSortedMap(Map<String, String> map) {
		return new TreeMap<String, String>(map);
	}

	/** The texts of the root element's children, by name. */
	@SuppressWarnings("unchecked")
	public static Map<String, String> doXMLParse(String xml) throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		SAXReader reader = new SAXReader();
		reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Document document = reader.read(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		for (Element e : (List<Element>) document.getRootElement().elements()) {
			map.put(e.getName(), e.getTextTrim());
		}
		return map;
	}
}
