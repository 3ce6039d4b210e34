package com.cyvolio.channel.xltelemonthlypay;

/**
 * The order query's JSON answer: res_code 0 when the order is paid, with its message.
 */
public class QueryResponse {

	private int res_code;
	private String res_msg;

	public int getRes_code() {
		return res_code;
	}

	public void setRes_code(int res_code) {
		this.res_code = res_code;
	}

	public String getRes_msg() {
		return res_msg;
	}

	public void setRes_msg(String res_msg) {
		this.res_msg = res_msg;
	}
}
