/*
 * Maps JD Pay trade status codes to enum constants, each with a message.
 * getTradeResponseStatusByCode scans every constant and compares codes, and toString returns the
 * code rather than the constant name.
 */
package com.cyvolio.channel.thirdparty.channels.jdpay.constants;

public enum JdPayTradeResponseStatus {
	SUCCESS("0", "成功"),
	REFUND("3", "退款"),
	PARTIAL_REFUND("4", "部分退款"),
	PROCESSING("6", "处理中"),
	FAIL("7", "失败"),
	UNKNOWN_STATUS("-1", "错误的支付状态");
	private String code;
	private String message;

	private JdPayTradeResponseStatus(String code, String message) {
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
	public String toString(){
		return this.code;
	}
	/**
	 * A null or unmatched code returns UNKNOWN_STATUS rather than null; e.g. "5" matches no
	 * constant, so the loop ends and UNKNOWN_STATUS is returned.
	 */
	public static JdPayTradeResponseStatus getTradeResponseStatusByCode(String code){
		JdPayTradeResponseStatus[] values = JdPayTradeResponseStatus.values();
		for(JdPayTradeResponseStatus value : values){
			String codeMatch = value.getCode();
			if(codeMatch.equals(code)){
				return value;
			}
		}
		return JdPayTradeResponseStatus.UNKNOWN_STATUS;
	}
}
