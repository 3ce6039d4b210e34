/*
 * Converts between flat XML and sorted string maps. xmlToMap reads only the root's direct children
 * into name-to-text pairs. getXML writes the pairs back under a root element named xml, in key
 * order.
 */
package com.cyvolio.channel.gateway.common.utils;

import java.io.StringReader;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

public class XmlUtils {

	private static final Logger logger = LoggerFactory.getLogger(XmlUtils.class);

	private XmlUtils(){}

	public static SortedMap<String,String> xmlToMap(String response) {
		SortedMap<String,String> params=new TreeMap<String, String>();
		try {
			SAXReader reader = new SAXReader();
			// 禁止DOCTYPE,防止外部实体注入
			reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Document doc = reader.read(new StringReader(response));
			for (Iterator it= doc.getRootElement().elementIterator();it.hasNext();) {
				Element child = (Element)it.next();
				// Nested elements are flattened to their text, and a repeated child name keeps
				// only the last value.
				params.put(child.getName(), child.getText());
			}
		} catch (DocumentException | SAXException e) {
			logger.error(e.getMessage(),e);
		}
		// On a parse error the returned map is empty rather than null.
		return params;
	}
 
	public static String getXML(SortedMap<String,String> params) {
		StringBuilder xml=new StringBuilder("<xml>");
		// Keys and values are written as given, and in sorted key order because the map is a
		// SortedMap.
		for(Map.Entry<String, String> en:params.entrySet()){
			xml.append("<").append(en.getKey()).append(">").append(en.getValue()).append("</").append(en.getKey()).append(">");
		}
		xml.append("</xml>");
		logger.debug("map to xml:{}", xml.toString());
		return xml.toString();
	}
}
