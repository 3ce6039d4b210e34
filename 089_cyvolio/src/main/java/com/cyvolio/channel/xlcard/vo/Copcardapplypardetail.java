/*
 * Serializable holder for one entry of a card application's detail string: the face value, the
 * middle text part and the count, which Copcardapply.analysePardetail fills from one
 * colon-separated segment.
 */
package com.cyvolio.channel.xlcard.vo;

import java.io.Serializable;

/***
 *  合作伙伴生卡申请详情
 */
public class Copcardapplypardetail implements Serializable{
	
	private int parvalue;	//面值
	private String cardtypeno="";	//设备信息
	private int num;		//面值所对应的数量
	
	
	public int getParvalue() {
		return parvalue;
	}
	public void setParvalue(int parvalue) {
		this.parvalue = parvalue;
	}
	
	public String getCardtypeno() {
		return cardtypeno;
	}
	public void setCardtypeno(String cardtypeno) {
		this.cardtypeno = cardtypeno;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}

	

}
