/*
 * Serializable account record for one user, made mostly of plain getter and setter pairs over
 * balance, totals, times and status fields. getHashDB and getHashTB differ: on every call they
 * compute a value from userid through Utility.getXunleiNumIdHash instead of returning a stored
 * field. Among the Extendable-annotated fields are three pairs of Boolean flags whose names differ
 * only in letter case. Each pair is two separate fields with separate accessors, so setting one
 * never changes the other.
 */
package com.cyvolio.channel.xlthundercore.vo;

import com.cyvolio.channel.xlthundercore.util.Utility;
import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

//用户账户信息
public class Feeusers implements Serializable
{

	/**
	 * roleNoFlag starts as an empty string, while openDate, hashresult, userDB and userTB have no
	 * initializer and read null until set.
	 */
	public String getRoleNoFlag() {
		return roleNoFlag;
	}

	public void setRoleNoFlag(String roleNoFlag) {
		this.roleNoFlag = roleNoFlag;
	}

	//序列ID
	private long seqid;
	//用户编号
	private String userid = "";
	//用户名称
	private String usershow = "";
	//用户类型编号
	private String usertype = "";
	//用户状态
	private String userstatus = "";
	//用户余额
	private double balance;
	//冻结金额
	private double froze;
	//充值总额
	private double rechargesum;
	//消费总额
	private double consumesum;
	//开户时间
	private String opentime ="";
	//最后一次充值时间
	private String lastrechargetime = "";
	//最后一次消费时间
	private String lastconsumetime = "";
	//版本号
	private int verid ;
	//备注
	private String remark ="";

	@Extendable
	private String openDate;
	@Extendable
	private String hashresult;
	@Extendable
	private Boolean nomalenable = false;
	@Extendable
	private Boolean frozedenable = false;
	@Extendable
	private Boolean closedenable = false;
	@Extendable
	private String userDB;
	@Extendable
	private String userTB;
	@Extendable
	private Boolean nomalEnable = false;
	@Extendable
	private Boolean frozedEnable = false;
	@Extendable
	private Boolean closedEnable = false;
	@Extendable
	private String roleNoFlag="";


	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsertype() {
		return usertype;
	}

	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}

	public String getUserstatus() {
		return userstatus;
	}

	public void setUserstatus(String userstatus) {
		this.userstatus = userstatus;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public double getFroze() {
		return froze;
	}

	public void setFroze(double froze) {
		this.froze = froze;
	}

	public double getRechargesum() {
		return rechargesum;
	}

	public void setRechargesum(double rechargesum) {
		this.rechargesum = rechargesum;
	}

	public double getConsumesum() {
		return consumesum;
	}

	public void setConsumesum(double consumesum) {
		this.consumesum = consumesum;
	}

	public String getOpentime() {
		return opentime;
	}

	public void setOpentime(String opentime) {
		this.opentime = opentime;
	}

	public String getLastrechargetime() {
		return lastrechargetime;
	}

	public void setLastrechargetime(String lastrechargetime) {
		this.lastrechargetime = lastrechargetime;
	}

	public String getLastconsumetime() {
		return lastconsumetime;
	}

	public void setLastconsumetime(String lastconsumetime) {
		this.lastconsumetime = lastconsumetime;
	}

	public int getVerid() {
		return verid;
	}

	/**
	 * verid is an int starting at 0 and is only stored; no method here increments or compares it.
	 */
	public void setVerid(int verid) {
		this.verid = verid;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * hashresult is a stored string unrelated to getHashDB and getHashTB; those methods never read
	 * or write it.
	 */
	public String getHashresult() {
		return hashresult;
	}

	public void setHashresult(String hashresult) {
		this.hashresult = hashresult;
	}

	/**
	 * The result depends only on the current userid, so calling setUserid changes what this
	 * returns. Any exception from the helper, declared as Exception, propagates to the caller.
	 */
	public String getHashDB() throws Exception {
		return Utility.getXunleiNumIdHash(userid, 0, 1);
	}

	/**
	 * Uses the same helper and userid as getHashDB but passes 1 instead of 0 as the second
	 * argument. Neither result is cached or written to userDB or userTB.
	 */
	public String getHashTB() throws Exception {
		return Utility.getXunleiNumIdHash(userid, 1, 1);
	}


	/**
	 * Boolean wrapper: the setter accepts null, and unboxing a null result into boolean throws
	 * NullPointerException.
	 */
	public Boolean getNomalenable() {
		return nomalenable;
	}

	public void setNomalenable(Boolean nomalenable) {
		this.nomalenable = nomalenable;
	}

	public Boolean getFrozedenable() {
		return frozedenable;
	}

	public void setFrozedenable(Boolean frozedenable) {
		this.frozedenable = frozedenable;
	}

	public Boolean getClosedenable() {
		return closedenable;
	}

	public void setClosedenable(Boolean closedenable) {
		this.closedenable = closedenable;
	}

	public String getUserDB() {
		return userDB;
	}

	public void setUserDB(String userDB) {
		this.userDB = userDB;
	}

	public String getUserTB() {
		return userTB;
	}

	public void setUserTB(String userTB) {
		this.userTB = userTB;
	}

	public String getOpenDate() {
		return openDate;
	}

	public void setOpenDate(String openDate) {
		this.openDate = openDate;
	}

	/**
	 * Reads nomalEnable, a different field from the nomalenable behind getNomalenable; keep
	 * writers and readers on the same spelling.
	 */
	public Boolean getNomalEnable() {
		return nomalEnable;
	}

	public void setNomalEnable(Boolean nomalEnable) {
		this.nomalEnable = nomalEnable;
	}

	public Boolean getFrozedEnable() {
		return frozedEnable;
	}

	public void setFrozedEnable(Boolean frozedEnable) {
		this.frozedEnable = frozedEnable;
	}

	public Boolean getClosedEnable() {
		return closedEnable;
	}

	public void setClosedEnable(Boolean closedEnable) {
		this.closedEnable = closedEnable;
	}

	public String getUsershow() {
		return usershow;
	}

	public void setUsershow(String usershow) {
		this.usershow = usershow;
	}
}
