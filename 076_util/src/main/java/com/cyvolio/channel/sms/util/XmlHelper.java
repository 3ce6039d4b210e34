package com.cyvolio.channel.sms.util;

import java.io.IOException;

import javax.xml.stream.XMLInputFactory;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

/**
 * Reads an XML document into an object of the given class; unknown elements are ignored.
 */
public abstract class XmlHelper {

	public static <T> T convertXmlByClass(String xml, Class<T> clazz) throws IOException {
		XMLInputFactory inputFactory = XMLInputFactory.newInstance();
		inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		XmlMapper mapper = new XmlMapper(inputFactory);
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		return mapper.readValue(xml, clazz);
	}
}
