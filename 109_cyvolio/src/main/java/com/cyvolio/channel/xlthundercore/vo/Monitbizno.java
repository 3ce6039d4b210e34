/*
 * Serializable value holder for one business balance-monitoring rule, made of plain getter and
 * setter pairs with no validation or derived values. All strings start as empty and maxvalue
 * starts at 0.0. bizdept, bizname and bizdeptname carry the Extendable annotation and are stored
 * independently of bizno.
 */
package com.cyvolio.channel.xlthundercore.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

//业务监控余额
public class Monitbizno implements Serializable
{
	// 序列号
	private long seqid;
	// 业务编号
	private String bizno ="";
	// 监控方向
	private String transdirection ="";
	// 生效余额
	private double maxvalue;
	// 录入人员
	private String inputby="";
	// 录入时间
	private String inputtime="";
	// 编辑人员
	private String editby="";
	// 编辑时间
	private String edittime="";
	// 备注
	private String remark="";
	// 业务部门
	@Extendable
	private String bizdept = "";
	// 业务名称
	@Extendable
	private String bizname = "";

	// 业务部门名称
	@Extendable
	private String bizdeptname = "";

	public String getBizdeptname() {
		return bizdeptname;
	}

	public void setBizdeptname(String bizdeptname) {
		this.bizdeptname = bizdeptname;
	}



	public String getBizname() {
		return bizname;
	}

	public void setBizname(String bizname) {
		this.bizname = bizname;
	}

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getBizno() {
		return bizno;
	}

	public void setBizno(String bizno) {
		this.bizno = bizno;
	}

	public String getTransdirection() {
		return transdirection;
	}

	/**
	 * Stores any string without checking it against a list of allowed values.
	 */
	public void setTransdirection(String transdirection) {
		this.transdirection = transdirection;
	}

	public double getMaxvalue() {
		return maxvalue;
	}

	/**
	 * Stored as given as a double; no method here compares it against another value.
	 */
	public void setMaxvalue(double maxvalue) {
		this.maxvalue = maxvalue;
	}

	public String getInputby() {
		return inputby;
	}

	public void setInputby(String inputby) {
		this.inputby = inputby;
	}

	public String getInputtime() {
		return inputtime;
	}

	public void setInputtime(String inputtime) {
		this.inputtime = inputtime;
	}

	public String getEditby() {
		return editby;
	}

	/**
	 * The input and edit audit fields are set separately: setting editby or edittime does not
	 * update the other, or the inputby and inputtime pair.
	 */
	public void setEditby(String editby) {
		this.editby = editby;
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

	public String getBizdept() {
		return bizdept;
	}

	public void setBizdept(String bizdept) {
		this.bizdept = bizdept;
	}

}
