package com.cyvolio.common.vo;

import java.io.Serializable;

/**
 * The signed-in operator of the admin screens, kept in the session under "userinfo": login name,
 * real name, roles, and the operations granted ("FunRef.operation", e.g. "TcItems.add").
 */
public class UserInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String userlogno;
	private String trueName;
	private String[] rolenos = new String[0];
	private String[] operations = new String[0];
	private String[] sysRolenos = new String[0];
	private String workingplatform;
	private boolean superman;
	/** Whether the operator sees only the rows of the roles recRolenos (the admin modules' data filter). */
	private boolean mydataonly;
	private String[] recRolenos;

	public String getUserlogno() {
		return userlogno;
	}

	public void setUserlogno(String userlogno) {
		this.userlogno = userlogno;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String[] getRolenos() {
		return rolenos;
	}

	public void setRolenos(String[] rolenos) {
		this.rolenos = rolenos;
	}

	public String[] getOperations() {
		return operations;
	}

	public void setOperations(String[] operations) {
		this.operations = operations;
	}

	/** The numbers of the user's roles of type "SYS". */
	public String[] getSysRolenos() {
		return sysRolenos;
	}

	public void setSysRolenos(String[] sysRolenos) {
		this.sysRolenos = sysRolenos;
	}

	/** The page the user starts on after signing in. */
	public String getWorkingplatform() {
		return workingplatform;
	}

	public void setWorkingplatform(String workingplatform) {
		this.workingplatform = workingplatform;
	}

	public boolean isSuperman() {
		return superman;
	}

	public void setSuperman(boolean superman) {
		this.superman = superman;
	}

	public boolean isGranted(String operation) {
		for (String o : operations) {
			if (o.equals(operation)) {
				return true;
			}
		}
		return false;
	}

	public boolean isMydataonly() {
		return mydataonly;
	}

	public void setMydataonly(boolean mydataonly) {
		this.mydataonly = mydataonly;
	}

	public String[] getRecRolenos() {
		return recRolenos;
	}

	public void setRecRolenos(String[] recRolenos) {
		this.recRolenos = recRolenos;
	}
}
