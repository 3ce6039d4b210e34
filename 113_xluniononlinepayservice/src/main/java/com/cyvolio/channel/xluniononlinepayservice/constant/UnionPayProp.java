/*
 * Loads the mpi resource bundle once, when the class initialises, and serves its values, rejecting
 * empty ones with a checked exception.
 */
package com.cyvolio.channel.xluniononlinepayservice.constant;

import java.util.ResourceBundle;

public class UnionPayProp {
	private static ResourceBundle res;
	public static final String CONFIG = "mpi";

	static {
		init();
	}

	public static void init() {
		res = ResourceBundle.getBundle(CONFIG);
	}

	public static String getProperties(String key) throws Exception {
		if (null == res)
			throw new Exception("[" + CONFIG + ".properties] does not contains properties[" + key + "]");
		// A key that is absent from the bundle makes getString throw MissingResourceException
		// instead of the exception built below.
		String result = res.getString(key);
		if (null == result || "".equals(result))
			throw new Exception("[" + CONFIG + ".properties] properties[" + key + "] is empty!");
		return result;
	}
}
