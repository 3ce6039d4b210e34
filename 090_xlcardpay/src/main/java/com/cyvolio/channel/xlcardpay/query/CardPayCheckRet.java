/*
 * Result of CardPayCheck.check: a status code, plus the recorded card number when it differs and
 * the recorded paid value when the amount differs.
 */
package com.cyvolio.channel.xlcardpay.query;

/**
 * 点卡查询返回结果
 * status: 01:该交易未成功支付 02:支付成功 03:交易状态未知,查询点卡数据失败 
 * 	04:点卡卡号更改 05:点卡支付金额有误
 *
 */
public class CardPayCheckRet {
	private String status;
	private int payedvalue;
	private String cardno;
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public int getPayedvalue() {
		return payedvalue;
	}
	public void setPayedvalue(int payedvalue) {
		this.payedvalue = payedvalue;
	}
	public String getCardno() {
		return cardno;
	}
	public void setCardno(String cardno) {
		this.cardno = cardno;
	}
	
}
