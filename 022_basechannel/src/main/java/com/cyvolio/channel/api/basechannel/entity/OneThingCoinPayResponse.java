/*
 * Wraps one string result that is stored and returned unchanged and echoed by toString; a
 * never-set result prints as null.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 钱包余额查询响应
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
