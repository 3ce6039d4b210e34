/*
 * Offers three lookups of a phone number's subscription status, each handing its values straight
 * to KongZhongUtil.queryByMobile and filling any missing order id or service type with an empty
 * string. An empty service type matches neither "A" nor "F" there, so the one- and two-argument
 * forms always come back with code "01".
 */
package com.cyvolio.channel.xlkongpay;

import com.cyvolio.channel.xlkongpay.util.KongZhongUtil;

import org.apache.log4j.Logger;

public class KongZhongHelper {

	private static Logger logger = Logger.getLogger(KongZhongHelper.class);
	
	public static ResultInfo getQueryResult(String orderid,String mobile, String serivetype) {
		logger.info("into queryByMobile method!");
		return KongZhongUtil.queryByMobile(mobile, orderid, serivetype);
	}

	public static ResultInfo getQueryResult(String orderid,String mobile) {
		logger.info("into queryByMobile method!");
		return KongZhongUtil.queryByMobile(mobile, orderid, "");
	}
	
	public static ResultInfo getQueryResult(String mobile) {
		logger.info("into queryByMobile method!");
		return KongZhongUtil.queryByMobile(mobile, "", "");
	}
	
	
	
	public static void main(String[] args) {
		String mobile = "13800000000";
		getQueryResult(mobile);
	}
}
