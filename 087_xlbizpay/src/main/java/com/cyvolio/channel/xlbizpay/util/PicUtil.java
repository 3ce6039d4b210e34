/*
 * Cuts an image path out of a markup fragment, from five characters past the first "src" to the
 * end of the first listed extension found.
 */
package com.cyvolio.channel.xlbizpay.util;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class PicUtil {

	private static final Logger logger = Logger.getLogger(PicUtil.class);

	/**
	 * 图片地址的解析
	 */
	public static String modifyPicString(String location) {

		if (!location.contains("src")) {

			logger.error("图片的地址为：" + location + ",不包含图片地址，错误");

			return "";
		}
		
		int srcStart = location.indexOf("src");

		int srcEnd = 0;

		List<String> picTypeList = new ArrayList<String>();

		picTypeList.add("bmp");

		picTypeList.add("gif");

		picTypeList.add("jpeg");

		picTypeList.add("jpg");

		picTypeList.add("png");

		// Extensions are tried in list order across the whole string, so an earlier entry found
		// anywhere wins over a later one.
		for (int j = 0; j < picTypeList.size(); j++) {

			String picTypeString = picTypeList.get(j);

			if (location.indexOf(picTypeString) >= 0) {

				srcEnd = location.indexOf(picTypeString)
						+ picTypeString.length();

				break;

			}

		}

		// Example: <img src="a/b.png"> gives start 10 and end 17, which yields "a/b.png". When no
		// extension is found, end stays 0 and the result is "".
		if (srcStart + 5 > srcEnd) {

			location = "";

		} else {

			location = location.substring(srcStart + 5, srcEnd);

		}
		return location;
	}

}
