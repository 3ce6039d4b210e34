/*
 * Mutable bean with a no-argument constructor; until setStatus is called, status stays 0, which
 * the class comment counts as fail, and code and msg stay null.
 */
package com.cyvolio.channel.riskcontrol.evaluator.dto;

/**
 * A rule's outcome: status (1 success, 0 fail), code and message.
 */
public class EvaluatorResultDTO {
	private int status;
	private String code;
	private String msg;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
