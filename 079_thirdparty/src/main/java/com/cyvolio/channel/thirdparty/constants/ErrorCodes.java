/*
 * Error code strings that query handlers put in QueryResponse.errCode.
 */
package com.cyvolio.channel.thirdparty.constants;

public class ErrorCodes {
	
	/**
	 * 针对query接口，channel不支持该接口的错误码
	 */
	public static final String QUERY_NOT_SUPPORTED = "01";

}
