/*
 * Carries the parameters of one remote order-status query; TeleoncepayQuery fills the app key,
 * order number and timestamp, builds the signature string from those fields, and sets the token
 * last.
 */
package com.cyvolio.channel.xlteleoncepay;

public class QueryRequest{
	
	private String client_app_key;   //应用ID
	private String order_no;         //商户订单号
	private String timestamp;        //时间戳
	/**
	 * Filled only after the signature string has been built from this object, so the token is
	 * taken from the other three fields plus the configured secret.
	 */
	private String token;            //计算用的token
	
	public String getClient_app_key() {
		return client_app_key;
	}
	public void setClient_app_key(String client_app_key) {
		this.client_app_key = client_app_key;
	}
	public String getOrder_no() {
		return order_no;
	}
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	@Override
	public String toString() {
		return "QueryRequest [client_app_key=" + client_app_key + ", order_no="
				+ order_no + ", timestamp=" + timestamp + ", token=" + token
				+ "]";
	}

}
