/*
 * A checked exception that carries an error code next to its message, so the caller can put that
 * code into its reply.
 */
package com.cyvolio.channel.gateway.pay.channels.unicommobilepay;

/**
 * 联通话费支付处理中的业务异常，带有应答的错误码
 */
public class UnicomMobilePayException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * Final and set only by the constructor; it is null if the caller passes null.
	 */
	private final String errCode;

	public UnicomMobilePayException(String message, String errCode) {
		super(message);
		this.errCode = errCode;
	}

	public String getErrCode() {
		return errCode;
	}
}
