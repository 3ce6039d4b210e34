/*
 * Plain serializable bean for one day-end control row, plus the extended fromdate and todate; it
 * stores values without checks.
 */
package com.cyvolio.channel.xlpay.vo;

import com.cyvolio.common.util.Extendable;
import java.io.Serializable;

/**
 * Day-end step control (dayendcontrol): which step of which day ran with what result.
 */
public class Dayendcontrol implements Serializable {

	/**
	 * Primitive long: unset reads 0, not null.
	 */
	private long seqid;
	private String balancedate = "";
	/**
	 * step is an int defaulting to 0, so a row never given a step reads 0; no range of steps is
	 * enforced here.
	 */
	private int step;
	/**
	 * controlresult and the other String fields start empty and stay non-null unless a setter gets
	 * null.
	 */
	private String controlresult = "";
	private String controltime = "";
	private String remark = "";
	/**
	 * Extended strings, kept separate from balancedate with no ordering check between them.
	 */
	@Extendable
	private String fromdate = "";
	@Extendable
	private String todate = "";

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

	public int getStep() {
		return step;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public String getControlresult() {
		return controlresult;
	}

	public void setControlresult(String controlresult) {
		this.controlresult = controlresult;
	}

	public String getControltime() {
		return controltime;
	}

	public void setControltime(String controltime) {
		this.controltime = controltime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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
