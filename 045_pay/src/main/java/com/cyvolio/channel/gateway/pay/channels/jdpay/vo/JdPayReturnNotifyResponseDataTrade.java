/*
 * Maps ID, AMOUNT and STATUS of a TRADE node to read-only fields; AMOUNT must parse as an int and
 * stays 0 when absent.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpay.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 京东支付异步通知DATA中的TRADE节点
 */
public class JdPayReturnNotifyResponseDataTrade {


	@JsonProperty("ID")
	private String id;
	@JsonProperty("AMOUNT")
	private int amount;
	@JsonProperty("STATUS")
	private String status;

	public String getId() {
		return id;
	}

	public int getAmount() {
		return amount;
	}

	public String getStatus() {
		return status;
	}

}
