/*
 * Holds one award balance row as plain properties. Each accessor pair stores and returns its field
 * as given, and no member computes one value from another.
 */
package com.cyvolio.channel.xlbonusbiz.vo;

import com.cyvolio.common.util.Extendable;

public class Bnawardbalance {

	private long seqid;
	private String wareno;
	private String awarddate;
	/**
	 * thundervalue and thundervalueall are doubles, while the bonus values and user counts are
	 * ints. Sums kept in these two fields can carry binary rounding, as 0.1 + 0.2 gives
	 * 0.30000000000000004.
	 */
	private double thundervalue;
	private double thundervalueall;
	private int bonusvalue;
	/**
	 * Nothing here ties bonusvalueall to bonusvalue or to the user counts. Each is set on its own,
	 * and all of them start at 0.
	 */
	private int bonusvalueall;
	private int userjoinnum;
	private int userawardnum;
	/**
	 * takestatus is free text: the setter accepts any string, including null and empty.
	 */
	private String takestatus;
	private String edittime;
	private String remark;
	@Extendable
	private String warename;
	@Extendable
	private String acturl;
	@Extendable
	private String wareexttype;
	@Extendable
	private String cdkeyno;
	@Extendable
	private int awardwarenum;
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

	public String getAwarddate() {
		return awarddate;
	}

	public void setAwarddate(String awarddate) {
		this.awarddate = awarddate;
	}

	public double getThundervalue() {
		return thundervalue;
	}

	public void setThundervalue(double thundervalue) {
		this.thundervalue = thundervalue;
	}

	public double getThundervalueall() {
		return thundervalueall;
	}

	public void setThundervalueall(double thundervalueall) {
		this.thundervalueall = thundervalueall;
	}

	public int getBonusvalue() {
		return bonusvalue;
	}

	public void setBonusvalue(int bonusvalue) {
		this.bonusvalue = bonusvalue;
	}

	public int getBonusvalueall() {
		return bonusvalueall;
	}

	public void setBonusvalueall(int bonusvalueall) {
		this.bonusvalueall = bonusvalueall;
	}

	public int getUserjoinnum() {
		return userjoinnum;
	}

	public void setUserjoinnum(int userjoinnum) {
		this.userjoinnum = userjoinnum;
	}

	public int getUserawardnum() {
		return userawardnum;
	}

	public void setUserawardnum(int userawardnum) {
		this.userawardnum = userawardnum;
	}

	public String getTakestatus() {
		return takestatus;
	}

	public void setTakestatus(String takestatus) {
		this.takestatus = takestatus;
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

	public String getActurl() {
		return acturl;
	}

	public void setActurl(String acturl) {
		this.acturl = acturl;
	}

	public String getWareexttype() {
		return wareexttype;
	}

	public void setWareexttype(String wareexttype) {
		this.wareexttype = wareexttype;
	}

	public String getCdkeyno() {
		return cdkeyno;
	}

	public void setCdkeyno(String cdkeyno) {
		this.cdkeyno = cdkeyno;
	}

	public int getAwardwarenum() {
		return awardwarenum;
	}

	public void setAwardwarenum(int awardwarenum) {
		this.awardwarenum = awardwarenum;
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
