/*
 * Holds one role row. A role is named by the pair of roleno and roletype, and that pair is what
 * IFacadeCommon.getAllUsersInRoles and removeUserToRole match on.
 */
package com.cyvolio.common.vo;

import java.io.Serializable;

/**
 * A role (table roles), keyed by role number and role type ("SYS").
 */
public class Roles implements Serializable {
	private static final long serialVersionUID = 1L;

	private long seqid;
	private String roleno = "";
	/**
	 * Roles of type "SYS" are the ones UserInfo lists in sysRolenos.
	 */
	private String roletype = "";
	private String rolename = "";

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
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

	public String getRolename() {
		return rolename;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}
}
