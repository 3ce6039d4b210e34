/*
 * Loads error-code messages once, at class load, from the alipayrefundquery_errcode resource
 * bundle, and getErrMsg looks one up by code.
 */
package com.cyvolio.channel.xlalipayrefund.query;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlipayRefundQueryErrcode {

	private static final Logger log = LoggerFactory.getLogger(AlipayRefundQueryErrcode.class);
	
	private static Map<String,String> errCodeMap = new HashMap<String, String>();
	
	static{
		ResourceBundle rb = ResourceBundle.getBundle("alipayrefundquery_errcode");
		Enumeration<String> keys = rb.getKeys();
	    while (keys.hasMoreElements()) {
	    	String key = keys.nextElement();
	    	try {
				// Each value is turned back into ISO-8859-1 bytes and decoded as UTF-8, so a
				// bundle file written in UTF-8 yields its intended text; a value that fails is
				// logged and left out.
				String value = new String(rb.getString(key).getBytes("ISO8859-1"),"UTF-8");
				errCodeMap.put(key, value);
			} catch (UnsupportedEncodingException e) {
				log.error("",e);
			}

	    }
		log.debug("init errcodeMap:{}", errCodeMap);
	}
	
	public static String getErrMsg(String errCode){
		String errMsg = errCodeMap.get(errCode);
		// An unknown code (null) and an empty message both come back as "".
		if(StringUtils.isEmpty(errMsg)){
			errMsg =  "";
		}
		return errMsg;
	}
}
