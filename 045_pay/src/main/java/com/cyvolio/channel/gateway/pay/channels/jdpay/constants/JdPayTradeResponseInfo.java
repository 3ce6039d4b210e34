/*
 * Enum of JD trade response codes, such as "0000" for success and "0001" for processing. Lookup of
 * any other code falls back to UNKNOWN_INFO.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpay.constants;

public enum JdPayTradeResponseInfo {
	
	SUCCESS("0000", "成功"), PROCESSING("0001", "处理中"), UNKNOWN_INFO("-1", "未知错误信息");
	
	private String code;
	
	private String message;
	
	JdPayTradeResponseInfo(String code, String message) {
		this.code = code;
		this.message = message;
	}
	

	

	public String getCode() {
		return code;
	}




	/**
	 * Enum constants are single shared instances, so changing a code here changes what the lookup
	 * below matches for every caller.
	 */
	public void setCode(String code) {
		this.code = code;
	}




	public String getMessage() {
		return message;
	}




	public void setMessage(String message) {
		this.message = message;
	}




	/**
	 * Returns the code, so string concatenation and logging show "0000" rather than SUCCESS.
	 */
	@Override
	public String toString() {
		return code;
	}
	
	/**
	 * Compares each constant's code with the argument; a null or unlisted code returns
	 * UNKNOWN_INFO, and "-1" also matches UNKNOWN_INFO itself.
	 */
	public static JdPayTradeResponseInfo getTradeResponseStatusByCode(String code) {
		for (JdPayTradeResponseInfo value : values()) {
			String codeMatch = value.getCode();
			if (codeMatch.equals(code)) {
				return value;
			}
		}
		return UNKNOWN_INFO;
	}
	
	/**
	 * Round-trips SUCCESS's code through the lookup; it prints true.
	 */
	public static void main(String[] args) {
		JdPayTradeResponseInfo tradeResponseStatusByCode = JdPayTradeResponseInfo.getTradeResponseStatusByCode(SUCCESS.code);
		System.out.println(SUCCESS.equals(tradeResponseStatusByCode));
	}
	
}
