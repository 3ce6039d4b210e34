/*
 * Loads a table from error codes to messages once, when the class is initialised, from the
 * "crystalcoinpayquery_errcode" resource bundle. doQuery's failure branch then reads it through
 * getErrMsg.
 */
package com.cyvolio.channel.xlcrystalcoinpay.query;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CrystalCoinPayQueryErrcode {
	
	private static final Logger log = LoggerFactory.getLogger(CrystalCoinPayQueryErrcode.class);
	private static Map<String, String> errCodeMap = new HashMap<String, String>();
	static{
		ResourceBundle rb = ResourceBundle.getBundle("crystalcoinpayquery_errcode");   
        Enumeration<String> keys = rb.getKeys();  
        while (keys.hasMoreElements()) {  
            String key = keys.nextElement();  
            try {
				// Bundle values are read as ISO-8859-1, so their bytes are decoded again as UTF-8
				// to recover non-Latin text.
				String value = new String(rb.getString(key).getBytes("ISO8859-1"), "UTF-8");
				errCodeMap.put(key, value);
			} catch (UnsupportedEncodingException e) {
				log.error("", e);
			}
        } 
        log.debug("init errcodeMap:{}",errCodeMap);
	}
	
	/**
	 * Returns "" rather than null for an unknown, null or empty-message code, including the "null"
	 * text that doQuery passes when errCode is absent.
	 */
	public static String getErrMsg(String errCode){
		String errMsg = errCodeMap.get(errCode);
		if(StringUtils.isEmpty(errMsg)){
			errMsg = "";
		}
		return errMsg; 
	}
	
}
