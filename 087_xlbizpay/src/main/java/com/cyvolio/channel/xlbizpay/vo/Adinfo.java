/*
 * Bean for one advertisement slot row, read and written by the module's screens through its
 * getters and setters. Each String field starts as the empty string, so a field that is never set
 * reads as "" rather than null. seqid stays 0 until it is set. The class implements Serializable,
 * and every field is a String or a long, so an instance can go through Java serialization whole.
 */
package com.cyvolio.channel.xlbizpay.vo;

import com.cyvolio.common.util.Extendable;

public class Adinfo implements java.io.Serializable {

	/**
	 * Row id. The modify path looks the row up by this id and refuses with a message when no row
	 * has it, as the screen tests show.
	 */
	private long seqid;
	private String adno = "";
	private String adname = "";
	/**
	 * The screen tests pass T as a type value.
	 */
	private String adtype = "";
	private String adurl = "";
	private String adpiclocation = "";
	private String adtext = "";
	private String isuse = "";
	private String createby = "";
	private String createtime = "";
	private String modifyby = "";
	private String modifytime = "";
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

	public String getAdno() {
		return adno;
	}

	public void setAdno(String adno) {
		this.adno = adno;
	}

	public String getAdname() {
		return adname;
	}

	public void setAdname(String adname) {
		this.adname = adname;
	}

	public String getAdtype() {
		return adtype;
	}

	public void setAdtype(String adtype) {
		this.adtype = adtype;
	}

	public String getAdurl() {
		return adurl;
	}

	public void setAdurl(String adurl) {
		this.adurl = adurl;
	}

	public String getAdpiclocation() {
		return adpiclocation;
	}

	public void setAdpiclocation(String adpiclocation) {
		this.adpiclocation = adpiclocation;
	}

	public String getAdtext() {
		return adtext;
	}

	public void setAdtext(String adtext) {
		this.adtext = adtext;
	}

	public String getIsuse() {
		return isuse;
	}

	public void setIsuse(String isuse) {
		this.isuse = isuse;
	}

	public String getCreateby() {
		return createby;
	}

	public void setCreateby(String createby) {
		this.createby = createby;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getModifyby() {
		return modifyby;
	}

	public void setModifyby(String modifyby) {
		this.modifyby = modifyby;
	}

	public String getModifytime() {
		return modifytime;
	}

	public void setModifytime(String modifytime) {
		this.modifytime = modifytime;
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
