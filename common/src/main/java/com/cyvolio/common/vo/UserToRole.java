/*
 * Links a user to a role. IFacadeCommon.getUserToRoles lists these per user, insertUserToRole adds
 * one, and removeUserToRole deletes by user and role pair, not by seqid.
 */
package com.cyvolio.common.vo;

import java.io.Serializable;

/**
 * A role of a user (table usertorole).
 */
public class UserToRole implements Serializable {
	private static final long serialVersionUID = 1L;

	private long seqid;
	private String userlogno = "";
	private String roleno = "";
	/**
	 * Together with roleno, this names the role as in Roles.
	 */
	private String roletype = "";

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

	public String getRoleno() {
		return roleno;
	}

	public void setRoleno(String roleno) {
		this.roleno = roleno;
	}

	public String getRoletype() {
		return roletype;
	}

	public void setRoletype(String roletype) {
		this.roletype = roletype;
	}
}
