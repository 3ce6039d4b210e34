/*
 * Zero-pads an int to at least Constants.NO_LENGTH digits with String.format; a number with more
 * digits prints in full and is never cut.
 */
package com.cyvolio.channel.api.basechannel.utils;

import com.cyvolio.channel.api.basechannel.constants.Constants;

/**
 * 编号字符串工具
 */
public abstract class StringUtils {

	/**
	 * 序号左补0到编号长度, 如 42 为 000042
	 */
	public static String createSerial(int serial) {
		return String.format("%0" + Constants.NO_LENGTH + "d", serial);
	}
}
