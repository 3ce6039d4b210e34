/*
 * Enum of trade types keyed by one-letter codes: S for trade, Q for query and R for refund. Lookup
 * maps anything else to UNKNOWN_TYPE.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpay.constants;

/**
 * 交易类型
 * 
 */

public enum JdPayTradeType {
	
	/**
	 * 消费
	 */
	TRADE("S", "消费"),
	/**
	 * 查询
	 */
	QUERY("Q", "查询"),
	/**
	 * 退款
	 */
	REFUND("R", "退款"),	
	
	/**
	 * Its code is the literal text "UNKNOWN_TYPE", so looking up that string also returns this
	 * constant.
	 */
	UNKNOWN_TYPE("UNKNOWN_TYPE", "错误的支付类型");
	
	private String code;
	
	private String message;
	
	JdPayTradeType(String code, String message) {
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




	@Override
	public String toString() {
		return code;
	}
	
	/**
	 * Returns the first constant whose code equals the argument, e.g. "R" gives REFUND. Matching
	 * is case-sensitive, so "r" or null gives UNKNOWN_TYPE.
	 */
	public static JdPayTradeType getTradeResponseStatusByCode(String code) {
		for (JdPayTradeType value : values()) {
			String codeMatch = value.getCode();
			if (codeMatch.equals(code)) {
				return value;
			}
		}
		return UNKNOWN_TYPE;
	}
	
	/**
	 * Looks up TRADE by its own code "S" and prints true.
	 */
	public static void main(String[] args) {
		JdPayTradeType tradeResponseStatusByCode = JdPayTradeType.getTradeResponseStatusByCode(TRADE.code);
		System.out.println(TRADE.equals(tradeResponseStatusByCode));
	}
}
