package com.cyvolio.channel.thirdparty.utils;

import com.cyvolio.xlcommons.util.MD5.Md5Encrypt;

/**
 * MD5 as 32 lower-case hex digits (UTF-8 unless a charset is given).
 */
public class MD5Utils {

	public static String getMD5Str(String str) {
		return Md5Encrypt.encode(str);
	}

	public static String getMD5Str(String str, String charset) {
		return Md5Encrypt.encode(str, charset);
	}
}
