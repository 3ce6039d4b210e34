package com.cyvolio.channel.xluniononlinepayservice.exception;

import com.cyvolio.channel.xluniononlinepayservice.constant.UnionPayRes;

/**
 * A UnionPay call that failed, with its result code and message (UnionPayRes).
 */
public class UnionPayException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String code;

	public UnionPayException(UnionPayRes res) {
		this(res.getCode(), res.getMsg());
	}

	public UnionPayException(String code, String msg) {
		super(msg);
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
