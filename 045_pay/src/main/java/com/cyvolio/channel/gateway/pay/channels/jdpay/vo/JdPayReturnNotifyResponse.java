/*
 * Binds the upper-case elements VERSION, MERCHANT, TERMINAL, DATA and SIGN to fields through
 * Jackson JsonProperty names.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpay.vo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

/**
 * 京东支付异步通知报文(XML根元素CHINABANK)
 */
public class JdPayReturnNotifyResponse {


	/**
	 * With getters only, Jackson writes these annotated private fields directly.
	 */
	@JsonProperty("VERSION")
	private String version;
	@JsonProperty("MERCHANT")
	private String merchant;
	@JsonProperty("TERMINAL")
	private String terminal;
	@JsonProperty("DATA")
	private String data;
	@JsonProperty("SIGN")
	private String sign;

	public String getVersion() {
		return version;
	}

	public String getMerchant() {
		return merchant;
	}

	public String getTerminal() {
		return terminal;
	}

	public String getData() {
		return data;
	}

	public String getSign() {
		return sign;
	}

}
