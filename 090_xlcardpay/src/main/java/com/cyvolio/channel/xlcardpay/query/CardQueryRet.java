/*
 * Holds the parsed reply of CardPayCheck.queryCard, with every value kept as the raw element text.
 */
package com.cyvolio.channel.xlcardpay.query;

/**
 * 点卡查询返回结果
 *
 */
public class CardQueryRet {
	private String isSuccess;
	private String cardno;
	/**
	 * Kept as text exactly as received; it is not converted to a number.
	 */
	private String price;
	private String endtime;
	private String cardstatus;
	/**
	 * Filled from the reply's useno element.
	 */
	private String userno;
	private String usetime;
	/**
	 * Set only when the reply's is_success is not "Y"; the other fields are then left null.
	 */
	private String errcode;
	
	public String getIsSuccess() {
		return isSuccess;
	}
	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}
	public String getCardno() {
		return cardno;
	}
	public void setCardno(String cardno) {
		this.cardno = cardno;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getEndtime() {
		return endtime;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public String getCardstatus() {
		return cardstatus;
	}
	public void setCardstatus(String cardstatus) {
		this.cardstatus = cardstatus;
	}
	public String getUserno() {
		return userno;
	}
	public void setUserno(String userno) {
		this.userno = userno;
	}
	public String getUsetime() {
		return usetime;
	}
	public void setUsetime(String usetime) {
		this.usetime = usetime;
	}
	public String getErrcode() {
		return errcode;
	}
	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}
	
}
