/*
 * Loads the classpath resource icbcB2CQuery.properties as UTF-8 into one shared static Properties
 * when the class is first initialised, and can refill that same object later; load errors are
 * printed rather than thrown.
 */
package com.cyvolio.channel.xlicbcpay.prop;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class ConfigProperties {

	/**
	 * 读取工行参数配置
	 */
	public static final Properties IcbcB2CQueryProp = new Properties();

	static {
		InputStream inConfig = null;
		try {
			inConfig = ConfigProperties.class.getResourceAsStream("/icbcB2CQuery.properties");
			InputStreamReader inReader = new InputStreamReader(inConfig, "UTF-8");
			IcbcB2CQueryProp.load(inReader);
		} catch (Exception ex) {
			// A missing resource gives a null stream, so the reader constructor throws; this broad
			// catch then leaves the properties empty.
			ex.printStackTrace();
		} finally {
			try {
				if (inConfig != null) {
					inConfig.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			inConfig = null;
		}
	};
	
	/**
	 * 重载B2C交易查询接口参数
	 */
	public static void reloadIcbcB2CQueryProp(){
		// Clearing first drops keys removed from the file; if the resource is missing, only
		// IOException is caught, so the map stays empty and the exception reaches the caller.
		IcbcB2CQueryProp.clear();
		InputStream inConfig = null;
		try {
			inConfig = ConfigProperties.class
					.getResourceAsStream("/icbcB2CQuery.properties");
			InputStreamReader inReader = new InputStreamReader(
					inConfig, "UTF-8");
			IcbcB2CQueryProp
					.load(inReader);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (inConfig != null) {
					inConfig.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			inConfig = null;
		}
	}
	
}
