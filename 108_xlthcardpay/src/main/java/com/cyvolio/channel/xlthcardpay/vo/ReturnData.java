package com.cyvolio.channel.xlthcardpay.vo;

import java.util.List;

/**
 * A TH card query's result: the reply's state code and message, and its items.
 */
public class ReturnData {

	private String rtncode;

	private String rtnmsg;

	private List<ThcardRtn> thcardrtn;

	public String getRtncode() {
		return rtncode;
	}

	public void setRtncode(String rtncode) {
		this.rtncode = rtncode;
	}

	public String getRtnmsg() {
		return rtnmsg;
	}

	public void setRtnmsg(String rtnmsg) {
		this.rtnmsg = rtnmsg;
	}

	public List<ThcardRtn> getThcardrtn() {
		return thcardrtn;
	}

	public void setThcardrtn(List<ThcardRtn> thcardrtn) {
		this.thcardrtn = thcardrtn;
	}

}
