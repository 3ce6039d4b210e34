package com.cyvolio.channel.api.basechannel.entity;

/**
 * OneThingCoinPayResponse
 */
public class OneThingCoinPayResponse {

	private String result;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "OneThingCoinPayResponse{" + "result=" + result + "}";
	}
}
