/*
 * Holds one prepaid-card payment request: the number of cards, parallel arrays of card numbers and
 * passwords where index i of one matches index i of the other, the amount in whole yuan, an
 * extra-info string and the gateway order id. The handler fills it and ThCardPayUtils reads it to
 * build the signed request URL.
 */
package com.cyvolio.channel.gateway.pay.channels.thcardpay;

public class ThCardPayChannelData {
	
	/** 点卡数量 */
	private int ckNum;
	
	/** 对应数量的卡号 */
	private String[] kaHao;
	
	/** 对应数量的密码 */
	private String[] miMa;
	
	/** 订单金额（元） */
	private int buyNum;
	
	/** 附加信息 */
	private String addition;
	
	/** 订单号（渠道订单号xunlei_payid） */
	private String orderNum;

	/**
	 * 点卡数量
	 */
	public int getCkNum() {
		return ckNum;
	}

	public void setCkNum(int ckNum) {
		this.ckNum = ckNum;
	}

	/**
	 * 对应数量的卡号
	 */
	public String[] getKaHao() {
		return kaHao;
	}

	public void setKaHao(String[] kaHao) {
		this.kaHao = kaHao;
	}

	/**
	 * 对应数量的密码
	 */
	public String[] getMiMa() {
		return miMa;
	}

	public void setMiMa(String[] miMa) {
		this.miMa = miMa;
	}

	/**
	 * 订单金额（元）
	 */
	public int getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	/**
	 * 附加信息
	 */
	public String getAddition() {
		return addition;
	}

	public void setAddition(String addition) {
		this.addition = addition;
	}

	/**
	 * 订单号
	 */
	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
	
	
	
}
