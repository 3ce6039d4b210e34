package com.cyvolio.channel.xlthundercore.util;

/**
 * A ledger transaction refused or failed; code is the thundercore return code (ThundercoreConstant)
 * that the server replies with.
 */
public class XLTransException extends Exception {
	private static final long serialVersionUID = 1L;

	private String code;

	public XLTransException(String message, String code) {
		super(message);
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
