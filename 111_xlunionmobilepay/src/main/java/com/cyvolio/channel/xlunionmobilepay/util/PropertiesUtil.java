/*
 * Loads unionmobilepay.properties once, when the class is first initialised, and answers lookups
 * from the shared Properties object.
 */
package com.cyvolio.channel.xlunionmobilepay.util;

import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PropertiesUtil {
	
	private static final Logger log = LoggerFactory.getLogger(PropertiesUtil.class);
	private static Properties prop;
	
	static{
		init();
	}
	
	public static void init() {
		prop=new Properties();
		// A missing resource gives a null stream, so load throws; that is only logged, leaving
		// prop empty rather than null, and lookups then return null instead of throwing.
		try (InputStream in = PropertiesUtil.class.getResourceAsStream("/unionmobilepay.properties")) {
			// The properties file is read from the classpath root (a directory or a jar).
			prop.load(in);
		} catch (Exception e) {
			log.error("read properties fail!ErrorMsg is:", e);
		}
	}
	
	public static String getPropertie(String name) throws Exception {
		if (null == prop) {
			String msg = "getPropertie fail!prop is null!";
			log.error(msg);
			throw new Exception(msg);
		}
		return prop.getProperty(name);
	}

}
