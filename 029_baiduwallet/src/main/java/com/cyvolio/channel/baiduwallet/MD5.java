package com.cyvolio.channel.baiduwallet;

/**
 * MD5 of a GBK text (Baidu wallet's charset), as 32 lower-case hex digits.
 */
public class MD5 extends com.cyvolio.channel.xlpayproxyutil.common.encrypt.Md5Encrypt {

	public static String md5Digest(String text) {
		return md5(text, "GBK");
	}
}
