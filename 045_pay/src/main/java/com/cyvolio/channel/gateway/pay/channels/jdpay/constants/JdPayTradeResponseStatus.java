/*
 * Enum of trade status codes, from "0" for success to "7" for failure. Lookup maps any code
 * outside that set to UNKNOWN_STATUS.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpay.constants;

/**
 * 交易响应状态
 */
public enum JdPayTradeResponseStatus {
	
	SUCCESS("0", "成功"), REFUND("3", "退款"), PARTIAL_REFUND("4", "部分退款"), PROCESSING("6", "处理中"), FAIL("7", "失败"), 
	
	UNKNOWN_STATUS("-1", "错误的支付状态");
	
	private String code;
	
	private String message;
	
	JdPayTradeResponseStatus(String code, String message) {
		this.code = code;
		this.message = message;
	}
	

	

	public String getCode() {
		return code;
	}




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
	 * The code, not the constant name, is what string conversion yields.
	 */
	@Override
	public String toString() {
		return code;
	}
	
	/**
	 * Linear scan over the constants. For example, "4" returns PARTIAL_REFUND, while "5", null or
	 * any other unlisted value return UNKNOWN_STATUS.
	 */
	public static JdPayTradeResponseStatus getTradeResponseStatusByCode(String code) {
		for (JdPayTradeResponseStatus value : values()) {
			String codeMatch = value.getCode();
			if (codeMatch.equals(code)) {
				return value;
			}
		}
		return UNKNOWN_STATUS;
	}
	
	
}
