package com.cyvolio.channel.xlwechatpayservice.bean;

/**
 * The public-account order query's JSON answer: errcode 0 when the query ran, and the order.
 */
@org.codehaus.jackson.annotate.JsonIgnoreProperties(ignoreUnknown = true)
public class WeChatPubOrderQueryRes {

	private String errcode;
	private String errmsg;
	private OrderInfo order_info;

	public String getErrcode() {
		return errcode;
	}

	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public OrderInfo getOrder_info() {
		return order_info;
	}

	public void setOrder_info(OrderInfo order_info) {
		this.order_info = order_info;
	}
}
