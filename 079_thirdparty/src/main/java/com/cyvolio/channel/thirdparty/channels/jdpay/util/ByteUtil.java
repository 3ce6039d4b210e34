package com.cyvolio.channel.thirdparty.channels.jdpay.util;

public class ByteUtil {

	public static String byte2HexString(byte[] bytes) {
		return byte2HexLowerCase(bytes);
	}

	public static String byte2HexLowerCase(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
		}
		return sb.toString();
	}
}
