/*
 * Value object that carries JD payment results to ChannelData consumers. The token doubles as the
 * channel order id, extJson becomes the OK order's extension JSON, and the fare and actual amounts
 * are plain ints set by the caller.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpay;

import com.cyvolio.channel.gateway.common.pay.ChannelData;

public class JdPayChannelData implements ChannelData {

	private String token;
	/**
	 * Both amounts default to 0 until their setters are called.
	 */
	private int fareAmt;
	private int factAmt;
	
	private String extJson;
	
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setFareAmt(int fareAmt) {
		this.fareAmt = fareAmt;
	}

	public void setFactAmt(int factAmt) {
		this.factAmt = factAmt;
	}
	
	
	
	public String getExtJson() {
		return extJson;
	}

	public void setExtJson(String extJson) {
		this.extJson = extJson;
	}

	@Override
	public String getChannelOrderId() {
		return token;
	}
	
	@Override
	public String generateOkExtJson() {
		return extJson;
	}
	
	
	@Override
	public int getFareAmt() {
		return fareAmt;
	}

	@Override
	public int getFactAmt() {
		return factAmt;
	}


}
