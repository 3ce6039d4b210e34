/*
 * Signs by MD5 over UTF-8 data with the key appended, lower-cased; e.g. a=1 with key k hashes
 * a=1k.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpaycode;

import com.cyvolio.channel.gateway.common.utils.MD5Utils;

/**
 * 京东扫码支付的MD5签名：MD5(原串 + 密钥)，小写
 */
public class MD5Util {

	private MD5Util() {
	}

	public static String md5LowerCase(String data, String key) {
		return MD5Utils.getMD5Str(data + key, "UTF-8").toLowerCase();
	}
}
