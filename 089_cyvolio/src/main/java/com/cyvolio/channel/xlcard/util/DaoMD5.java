package com.cyvolio.channel.xlcard.util;

import java.io.UnsupportedEncodingException;

public class DaoMD5 {

	/** The signature of src with key: MD5 (lower-case hex) of src followed by key. */
	public static String MD5(String src, String key) {
		try {
			return MD5Util.md5Hex((src + key).getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
