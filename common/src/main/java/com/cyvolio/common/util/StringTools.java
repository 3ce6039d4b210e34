package com.cyvolio.common.util;

public class StringTools {

	public static boolean isEmpty(String s) {
		return !isNotEmpty(s);
	}

	public static boolean isNotEmpty(String s) {
		return s != null && s.trim().length() > 0;
	}
}
