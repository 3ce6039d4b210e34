/*
 * Turns any object into an XML string through one shared XmlMapper.
 */
package com.cyvolio.channel.gateway.pay.channels.wechat;

import com.fasterxml.jackson.dataformat.xml.XmlMapper;

/**
 * 把对象序列化为XML串
 */
public class XmlUtils {

	/**
	 * Created once and reused by every call; like ObjectMapper, XmlMapper is thread-safe once
	 * configured.
	 */
	private static final XmlMapper MAPPER = new XmlMapper();

	private XmlUtils() {
	}

	public static String toXml(Object obj) {
		try {
			return MAPPER.writeValueAsString(obj);
		} catch (Exception e) {
			// Any serialisation failure is rethrown unchecked, with the cause kept.
			throw new IllegalStateException(e);
		}
	}
}
