package com.cyvolio.common.util;

import java.io.FileInputStream;
import java.io.InputStream;

import org.dom4j.Document;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

/**
 * Reads the application configuration XML: the file named by the system property
 * profile.applicationconfig, otherwise the classpath resource applicationconfig.xml.
 */
public class XmlUtil {

	private static XmlUtil instance;

	private final Document config;

	private XmlUtil() {
		try {
			String profile = System.getProperty("profile.applicationconfig");
			InputStream in = profile != null ? new FileInputStream(profile)
					: XmlUtil.class.getClassLoader().getResourceAsStream("applicationconfig.xml");
			try {
				config = new SAXReader().read(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			throw new XLRuntimeException(e);
		}
	}

	public static synchronized XmlUtil getInstance() {
		if (instance == null) {
			instance = new XmlUtil();
		}
		return instance;
	}

	/**
	 * Text of the element at xpath (e.g. "/xunlei/thundercore/thundercore-host"), or null.
	 */
	public String getApplicationConfigElementValue(String xpath) {
		Node node = config.selectSingleNode(xpath);
		return node == null ? null : node.getText().trim();
	}
}
