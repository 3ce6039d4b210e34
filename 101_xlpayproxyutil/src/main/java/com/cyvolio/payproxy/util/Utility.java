package com.cyvolio.payproxy.util;

/**
 * Small string helpers of the pay proxy.
 */
public class Utility {

	/** null, empty or only blanks */
	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}
}
