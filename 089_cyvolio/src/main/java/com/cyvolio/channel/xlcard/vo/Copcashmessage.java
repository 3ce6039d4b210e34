/*
 * Holds a channel's balance snapshot with plain accessors: cash, rebate and large-customer credit
 * as doubles, an int bizchannelbal, and a String code.
 */
package com.cyvolio.channel.xlcard.vo;

/**
 * Unlike the other beans here it is not Serializable and sets no defaults, so code starts as null
 * and every amount at zero.
 */
public class Copcashmessage {

	private String code;
	/**
	 * 渠道现金余额COPCASHMESSAGE.CASHAMT
	 */
	private double cashamt;
	/**
	 * 渠道返利余额COPCASHMESSAGE.BACKBENEFITAMT
	 */
	private double backbenefitamt;
	/**
	 * 渠道大客户额度COPCASHMESSAGE.CREDITAMT
	 */
	private double creditamt;
	private int bizchannelbal;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public double getCashamt() {
		return cashamt;
	}

	public void setCashamt(double cashamt) {
		this.cashamt = cashamt;
	}

	public double getBackbenefitamt() {
		return backbenefitamt;
	}

	public void setBackbenefitamt(double backbenefitamt) {
		this.backbenefitamt = backbenefitamt;
	}

	public double getCreditamt() {
		return creditamt;
	}

	public void setCreditamt(double creditamt) {
		this.creditamt = creditamt;
	}

	public int getBizchannelbal() {
		return bizchannelbal;
	}

	public void setBizchannelbal(int bizchannelbal) {
		this.bizchannelbal = bizchannelbal;
	}

}
