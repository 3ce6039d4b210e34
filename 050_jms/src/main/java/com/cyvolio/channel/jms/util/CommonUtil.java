/*
 * Loads a class by fully qualified name and returns a new instance.
 */
package com.cyvolio.channel.jms.util;

public class CommonUtil {

	public static Object getClass(String classStr)throws Exception{
		// Requires an accessible no-argument constructor; failures propagate to the caller.
		return Class.forName(classStr).newInstance();
	}
}
