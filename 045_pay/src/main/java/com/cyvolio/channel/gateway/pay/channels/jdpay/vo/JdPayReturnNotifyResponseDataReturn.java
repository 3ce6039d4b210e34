/*
 * Maps CODE and DESC of a RETURN node to read-only fields through Jackson JsonProperty names.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpay.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 京东支付异步通知DATA中的RETURN节点
 */
public class JdPayReturnNotifyResponseDataReturn {


	@JsonProperty("CODE")
	private String code;
	@JsonProperty("DESC")
	private String desc;

	public String getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}

}
