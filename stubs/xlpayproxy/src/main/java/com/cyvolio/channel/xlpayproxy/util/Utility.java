/* Stand-in for the pay proxy's Utility: the members its callers use. */
package com.cyvolio.channel.xlpayproxy.util;

public class Utility {

	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}
}
