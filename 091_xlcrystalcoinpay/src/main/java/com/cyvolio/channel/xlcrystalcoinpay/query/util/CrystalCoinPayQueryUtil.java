package com.cyvolio.channel.xlcrystalcoinpay.query.util;

import com.cyvolio.xlcommons.util.MD5.Md5Encrypt;

import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;

/**
 * Settings of the crystal-coin query (class-path bundle crystalcoinpayquery: payqueryurl, bizkey) and its
 * signature: MD5 of the "k=v&k=v" pairs in the map's order, non-empty values only, with the key appended.
 */
public class CrystalCoinPayQueryUtil {

	public static final String PAYQUERYURL;
	public static final String BIZKEY;

	static {
		ResourceBundle rb = ResourceBundle.getBundle("crystalcoinpayquery");
		PAYQUERYURL = rb.getString("payqueryurl");
		BIZKEY = rb.getString("bizkey");
	}

	public static String buildSign(TreeMap<String, String> param, String bizKey) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : param.entrySet()) {
			if (entry.getValue() == null || entry.getValue().isEmpty()) {
				continue;
			}
			sb.append(sb.length() > 0 ? "&" : "").append(entry.getKey()).append("=").append(entry.getValue());
		}
		return Md5Encrypt.encode(sb.toString() + bizKey);
	}
}
