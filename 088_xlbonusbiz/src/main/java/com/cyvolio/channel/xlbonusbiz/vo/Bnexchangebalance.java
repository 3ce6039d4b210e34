/*
 * Holds one exchange balance row as plain properties, each accessor storing or returning its field
 * as given.
 */
package com.cyvolio.channel.xlbonusbiz.vo;

import com.cyvolio.common.util.Extendable;

public class Bnexchangebalance {

	private long seqid;
	private String wareno;
	/**
	 * exchangedate is a string, so ordering by it is text ordering and no date check is made.
	 */
	private String exchangedate;
	/**
	 * exchangenum and bonusvalueall are ints starting at 0, and nothing here ties one to the
	 * other.
	 */
	private int exchangenum;
	private int bonusvalueall;
	private String edittime;
	private String remark;
	@Extendable
	private String warename;
	@Extendable
	private String fromdate;
	@Extendable
	private String todate;

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getWareno() {
		return wareno;
	}

	public void setWareno(String wareno) {
		this.wareno = wareno;
	}

	public String getExchangedate() {
		return exchangedate;
	}

	public void setExchangedate(String exchangedate) {
		this.exchangedate = exchangedate;
	}

	public int getExchangenum() {
		return exchangenum;
	}

	public void setExchangenum(int exchangenum) {
		this.exchangenum = exchangenum;
	}

	public int getBonusvalueall() {
		return bonusvalueall;
	}

	public void setBonusvalueall(int bonusvalueall) {
		this.bonusvalueall = bonusvalueall;
	}

	public String getEdittime() {
		return edittime;
	}

	public void setEdittime(String edittime) {
		this.edittime = edittime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getWarename() {
		return warename;
	}

	public void setWarename(String warename) {
		this.warename = warename;
	}

	public String getFromdate() {
		return fromdate;
	}

	public void setFromdate(String fromdate) {
		this.fromdate = fromdate;
	}

	public String getTodate() {
		return todate;
	}

	public void setTodate(String todate) {
		this.todate = todate;
	}
}
