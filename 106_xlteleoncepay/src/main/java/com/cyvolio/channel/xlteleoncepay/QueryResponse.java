package com.cyvolio.channel.xlteleoncepay;

/**
 * The "response" object of the order query: code 0 when the order is paid, its message and the price paid
 * in fen.
 */
public class QueryResponse {

	private int code;
	private String msg;
	private int price;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}
}
