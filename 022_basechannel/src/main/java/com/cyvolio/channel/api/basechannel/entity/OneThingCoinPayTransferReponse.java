/*
 * Pairs a total count with an array of OneThingCoinPayTransferOrder records; the two are set
 * separately, so totalnum need not equal result.length.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 钱包转账记录查询响应
 */
public class OneThingCoinPayTransferReponse {

	private int totalnum;
	private OneThingCoinPayTransferOrder[] result;

	public int getTotalnum() {
		return totalnum;
	}

	public void setTotalnum(int totalnum) {
		this.totalnum = totalnum;
	}

	public OneThingCoinPayTransferOrder[] getResult() {
		return result;
	}

	public void setResult(OneThingCoinPayTransferOrder[] result) {
		this.result = result;
	}

	@Override
	public String toString() {
		// Concatenating the array prints its type and hash code, so the records themselves do not
		// appear here.
		return "OneThingCoinPayTransferReponse{" + "totalnum=" + totalnum + ", " + "result=" + result + "}";
	}
}
