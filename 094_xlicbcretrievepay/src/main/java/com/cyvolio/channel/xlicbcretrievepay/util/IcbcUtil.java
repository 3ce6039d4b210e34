/*
 * Holds the bank connection settings as static fields, filled once from icbcRetrieve.properties at
 * the classpath root when the class loads. It also offers MIME Base64 helpers that use GB2312 for
 * text.
 */
package com.cyvolio.channel.xlicbcretrievepay.util;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Properties;

import org.apache.log4j.Logger;

import java.util.Base64;

public class IcbcUtil {
	private static Logger log = Logger.getLogger(IcbcUtil.class);
	public static final  String filename = "/icbcRetrieve.properties";
	
    public static final SimpleDateFormat yyyyMMddHHmmssFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    
    public static SimpleDateFormat yyyymmddFormat = new SimpleDateFormat("yyyyMMdd");
    
    public static SimpleDateFormat HHmmssFormat = new SimpleDateFormat("HHmmss");
    
    /**
     * Each value stays null when its key is absent from the file or the file cannot be read.
     */
    public static String retrieveTranscode;
	public static String CIS;
	public static String bankCode;
	public static String signServerIp;
	public static String safeServerIp;
	public static String pikouversion;
	public static String ID;
	
	static{
		init();
	}
	
	/**
	 * 加载配置文件信息
	 */
	public static void init() {
		Properties prop = new Properties();
		InputStream is = IcbcUtil.class.getResourceAsStream(filename);
		try {
			// An IOException is swallowed, so loading continues with an empty Properties and all
			// settings stay null.
			prop.load(is);
			if (is != null) {
				is.close();
			}
		} catch (IOException e) {
		}
		retrieveTranscode = prop.getProperty("retrieveTranscode");
		CIS = prop.getProperty("CIS");
		bankCode = prop.getProperty("bankCode");
		signServerIp = prop.getProperty("signServerIp");
		safeServerIp = prop.getProperty("safeServerIp");
		pikouversion = prop.getProperty("pikouversion");
		ID = prop.getProperty("ID");
	}
	
	/**
	 * Returns null when the input is null or is not valid Base64.
	 */
	public static String decstrFromBase64(String s) { 
		if (s == null) return null; 
		Base64.Decoder decoder = Base64.getMimeDecoder(); 
		try 
		{ 
			byte[] b = decoder.decode(s); 
			return new String(b, "GB2312"); 
		} catch (Exception e) { 
			return null; 
		} 
	} 
	
	/**
	 * 将byte[]类型的加密数据转换成为经过base64编码后的String类型数据
	 * @param s
	 * @return
	 */
	public static String encrevFromBase64(byte[] s) { 
		if (s == null) return null; 
		// The MIME encoder breaks its output into lines of 76 characters separated by CRLF.
		Base64.Encoder encoder = Base64.getMimeEncoder(); 
		try 
		{ 
			return encoder.encodeToString(s);
		} catch (Exception e) { 
			return null; 
		} 
	}
}
