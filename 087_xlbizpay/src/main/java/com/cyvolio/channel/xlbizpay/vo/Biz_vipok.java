/*
 * Bean for a membership order row in its completed form. It has the fields of Biz_vip, with
 * openstatus in place of status, plus the date and time of success. String fields default to ""
 * and numbers to 0, and like Biz_vip it is not Serializable. A copy from a Biz_vip carries the
 * same-named fields across; openstatus, successdate and successtime must be set separately.
 */
package com.cyvolio.channel.xlbizpay.vo;

import com.cyvolio.common.util.Extendable;

public class Biz_vipok {

	private long seqid;
	private String orderid = "";
	private String userid = "";
	private String username = "";
	private String type = "";
	/**
	 * Defaults to 0, like upgradedays, when not copied or set.
	 */
	private int month;
	private int upgradedays;
	private String autodeduct = "";
	private String isxf = "";
	private String ispresent = "";
	private String presentxlid = "";
	/**
	 * Biz_vip calls this field status, so a copy by matching property names leaves it as "".
	 */
	private String openstatus = "";
	private String reqdate = "";
	private String reqtime = "";
	/**
	 * The success moment is split like reqdate and reqtime into a date string and a time string.
	 * Both stay "" until they are set.
	 */
	private String successdate = "";
	private String successtime = "";
	private String ext1 = "";
	private String ext2 = "";
	private String remark = "";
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

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getUpgradedays() {
		return upgradedays;
	}

	public void setUpgradedays(int upgradedays) {
		this.upgradedays = upgradedays;
	}

	public String getAutodeduct() {
		return autodeduct;
	}

	public void setAutodeduct(String autodeduct) {
		this.autodeduct = autodeduct;
	}

	public String getIsxf() {
		return isxf;
	}

	public void setIsxf(String isxf) {
		this.isxf = isxf;
	}

	public String getIspresent() {
		return ispresent;
	}

	public void setIspresent(String ispresent) {
		this.ispresent = ispresent;
	}

	public String getPresentxlid() {
		return presentxlid;
	}

	public void setPresentxlid(String presentxlid) {
		this.presentxlid = presentxlid;
	}

	public String getOpenstatus() {
		return openstatus;
	}

	public void setOpenstatus(String openstatus) {
		this.openstatus = openstatus;
	}

	public String getReqdate() {
		return reqdate;
	}

	public void setReqdate(String reqdate) {
		this.reqdate = reqdate;
	}

	public String getReqtime() {
		return reqtime;
	}

	public void setReqtime(String reqtime) {
		this.reqtime = reqtime;
	}

	public String getSuccessdate() {
		return successdate;
	}

	public void setSuccessdate(String successdate) {
		this.successdate = successdate;
	}

	public String getSuccesstime() {
		return successtime;
	}

	public void setSuccesstime(String successtime) {
		this.successtime = successtime;
	}

	public String getExt1() {
		return ext1;
	}

	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}

	public String getExt2() {
		return ext2;
	}

	public void setExt2(String ext2) {
		this.ext2 = ext2;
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
