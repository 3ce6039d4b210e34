package com.cyvolio.channel.thirdparty.channels.jdpay.util;

import java.security.MessageDigest;

public class Sha256Util {

	public static byte[] encrypt(byte[] data) throws Exception {
		return MessageDigest.getInstance("SHA-256").digest(data);
	}
}
