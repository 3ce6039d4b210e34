/*
 * Typed lookups on a Properties object, where missing keys fall back to "", 0 or false.
 */
package com.cyvolio.channel.xlicbcpay.prop;

import java.util.Properties;

public class PropertiesUtil {
	
	public static String getProperty(Properties prop, String name){
		return prop.getProperty(name, "");
	}
	
	public static int getPropertyToInt(Properties prop, String name){
		// A present but non-numeric value, even an empty one, throws NumberFormatException.
		return Integer.parseInt(prop.getProperty(name, "0"));
	}
	
	public static boolean getPropertyToBool(Properties prop, String name){
		// Case and surrounding spaces are ignored, so " TRUE " gives true.
		return prop.getProperty(name, "false").trim().toLowerCase().equals("true");
	}
	
	public static long getPropertyToLong(Properties prop, String name){
		return Long.parseLong(prop.getProperty(name, "0"));
	}
	
	public static float getPropertyToFloat(Properties prop, String name){
		return Float.parseFloat(prop.getProperty(name, "0"));
	}

}
