/*
 * Hands out one Jackson JSON mapper and one XML mapper per thread. Each is created lazily on that
 * thread's first request and reused for its later calls, so threads never share a mapper instance.
 */
package com.cyvolio.channel.riskcontrol.util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

public class MapperFactory {
	private static final ThreadLocal<ObjectMapper> OBJECT_MAPPER_THREAD_LOCAL = new ThreadLocal<ObjectMapper>() {
		@Override
		protected ObjectMapper initialValue() {
			return new ObjectMapper();
		}
	};
	private static final ThreadLocal<XmlMapper> XML_MAPPER_THREAD_LOCAL = new ThreadLocal<XmlMapper>() {
		@Override
		protected XmlMapper initialValue() {
			return new XmlMapper();
		}
	};

	public static ObjectMapper getObjectMapper() {
		return OBJECT_MAPPER_THREAD_LOCAL.get();
	}

	public static XmlMapper getXmlMapper() {
		return XML_MAPPER_THREAD_LOCAL.get();
	}
}
