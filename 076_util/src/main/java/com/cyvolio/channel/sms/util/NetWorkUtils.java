package com.cyvolio.channel.sms.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Local host facts. The machine number is the host's IPv4 address as eight lower-case hex digits,
 * so it has a fixed width inside sequence numbers.
 */
public abstract class NetWorkUtils {

	public static final int MACHINE_NUMBER_WIDTH = 8;

	public static InetAddress getInetAddress() throws UnknownHostException {
		return InetAddress.getLocalHost();
	}

	public static String getHostName() throws UnknownHostException {
		return getInetAddress().getHostName();
	}

	public static String getHostIp(InetAddress address) {
		return address.getHostAddress();
	}

	public static String getWidthMachineNumber() throws UnknownHostException {
		byte[] bytes = getInetAddress().getAddress();
		StringBuilder builder = new StringBuilder();
		for (int i = bytes.length - 4; i < bytes.length; i++) {
			builder.append(String.format("%02x", bytes[i] & 0xff));
		}
		return builder.toString();
	}
}
