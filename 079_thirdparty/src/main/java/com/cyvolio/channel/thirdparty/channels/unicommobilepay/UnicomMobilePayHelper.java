package com.cyvolio.channel.thirdparty.channels.unicommobilepay;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UnicomMobilePayHelper {

	/** yyyyMMddHHmmss */
	public static String getTime(Date date) {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(date);
	}
}
