/*
 * Holds one user row, loaded by login name through IFacadeCommon and added or removed with
 * insertUsers and removeUsers. The user's roles are UserToRole rows joined on userlogno, and its
 * rights come from getUserOperations.
 */
package com.cyvolio.common.vo;

import com.cyvolio.common.facade.IFacadeCommon;
import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * A user of the admin screens (table users). The password is kept as StringTools.encrypt of it;
 * copartnerno is set for a partner (agent) user; superman 1 is a super user; inuse 1 is active.
 */
public class Users implements Serializable {
	private static final long serialVersionUID = 1L;

	private long seqid;
	private String userlogno = "";
	/**
	 * Holds the encrypted text, not the plain password. StringTools.decrypt turns it back, and a
	 * new password must go through StringTools.encrypt before it is saved.
	 */
	private String userpassword = "";
	private String truename = "";
	private String email = "";
	private String tel = "";
	private String qq = "";
	private String copartnerno = "";
	/**
	 * Marked Extendable, so BaseDao leaves it out of insert and update; setting it never changes
	 * the stored row.
	 */
	@Extendable
	private String copartnername = "";
	private String userlogintype = "";
	/**
	 * A short, not a boolean: 1 marks a super user. A new Users starts at 0 for both superman and
	 * inuse, so it is neither a super user nor active until these are set.
	 */
	private short superman;
	private short inuse;
	private String editby = "";
	private String edittime = "";

	/** The user with login name userlogno, or null. */
	public static Users findUser(String userlogno) {
		// Each call goes to the facade; users are not cached here the way code-table items are.
		return IFacadeCommon.INSTANCE.getUsersByUserLogNo(userlogno);
	}

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getUserlogno() {
		return userlogno;
	}

	public void setUserlogno(String userlogno) {
		this.userlogno = userlogno;
	}

	public String getUserpassword() {
		return userpassword;
	}

	public void setUserpassword(String userpassword) {
		this.userpassword = userpassword;
	}

	public String getTruename() {
		return truename;
	}

	public void setTruename(String truename) {
		this.truename = truename;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getCopartnerno() {
		return copartnerno;
	}

	public void setCopartnerno(String copartnerno) {
		this.copartnerno = copartnerno;
	}

	public String getCopartnername() {
		return copartnername;
	}

	public void setCopartnername(String copartnername) {
		this.copartnername = copartnername;
	}

	public String getUserlogintype() {
		return userlogintype;
	}

	public void setUserlogintype(String userlogintype) {
		this.userlogintype = userlogintype;
	}

	public short getSuperman() {
		return superman;
	}

	public void setSuperman(short superman) {
		this.superman = superman;
	}

	public short getInuse() {
		return inuse;
	}

	public void setInuse(short inuse) {
		this.inuse = inuse;
	}

	public String getEditby() {
		return editby;
	}

	public void setEditby(String editby) {
		this.editby = editby;
	}

	public String getEdittime() {
		return edittime;
	}

	public void setEdittime(String edittime) {
		this.edittime = edittime;
	}
}
