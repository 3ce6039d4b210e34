/*
 * Loads one properties file, from the path in system property "profile.<fileName>" when that is
 * set and otherwise from the classpath root, then serves string lookups.
 */
package com.cyvolio.channel.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesReader {

	private String defaultDir = "/";
	private Properties props = new Properties();

	public PropertiesReader(String fileName) throws IOException {
		String profile = System.getProperty("profile." + fileName);
		InputStream in = profile != null?new FileInputStream(profile):PropertiesReader.class.getResourceAsStream(
				defaultDir + fileName);
		try {
			props.load(in);
		} finally {
			if (in != null) {
				in.close();
			}
		}
	}

	/**
	 * Returns null for keys absent from the file.
	 */
	public String getProperty(String property) {
		return (String) props.get(property);
	}

}
