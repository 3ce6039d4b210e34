/*
 * Serializable value object holding one balance-control record: a sequence id, a date, a numeric
 * step with its description, a result, failure text, input time, day-end type and a from/to date
 * range. Plain getters and setters give access to every field, and no validation or conversion
 * happens here.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

public class Balancecontrol implements Serializable {
	/**
	 * Defaults to 0 until setSeqid is called.
	 */
	private long seqid;

	/**
	 * String fields start as "" rather than null, so a getter returns "" until set, but a setter
	 * stores null if passed null.
	 */
	private String balancedate = "";

	/**
	 * Held as a short, so it only fits values from -32768 to 32767.
	 */
	private short step;

	private String stepdesc = "";

	private String balanceresult = "";

	private String faildesc = "";

	private String inputtime = "";

	private String dayendtype = "";

	@Extendable
	private String fromdate = "";

	@Extendable
	private String todate = "";

	/**
	 * @return the fromdate
	 */
	public String getFromdate() {
		return fromdate;
	}

	/**
	 * @param fromdate
	 *            the fromdate to set
	 */
	public void setFromdate(String fromdate) {
		this.fromdate = fromdate;
	}

	/**
	 * @return the todate
	 */
	public String getTodate() {
		return todate;
	}

	/**
	 * @param todate
	 *            the todate to set
	 */
	public void setTodate(String todate) {
		this.todate = todate;
	}

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getBalancedate() {
		return balancedate;
	}

	public void setBalancedate(String balancedate) {
		this.balancedate = balancedate;
	}

	public short getStep() {
		return step;
	}

	public void setStep(short step) {
		this.step = step;
	}

	public String getStepdesc() {
		return stepdesc;
	}

	public void setStepdesc(String stepdesc) {
		this.stepdesc = stepdesc;
	}

	public String getBalanceresult() {
		return balanceresult;
	}

	public void setBalanceresult(String balanceresult) {
		this.balanceresult = balanceresult;
	}

	public String getFaildesc() {
		return faildesc;
	}

	public void setFaildesc(String faildesc) {
		this.faildesc = faildesc;
	}

	public String getInputtime() {
		return inputtime;
	}

	public void setInputtime(String inputtime) {
		this.inputtime = inputtime;
	}

	public String getDayendtype() {
		return dayendtype;
	}

	public void setDayendtype(String dayendtype) {
		this.dayendtype = dayendtype;
	}

}
