/*
 * Plain row of a business number, key and status with no logic; BizDAOImpl lists, saves and
 * fetches these.
 */
package com.cyvolio.channel.db.pojo;

/**
 * 业务 (biz): signing key and status (Y active) of a business.
 */
public class Biz extends AbstractBaseEntity {
	private static final long serialVersionUID = 318994672110109322L;

	private String bizNo;
	private String bizKey;
	/**
	 * bizStatus is a free string; this class checks no values.
	 */
	private String bizStatus;

	public String getBizNo() {
		return bizNo;
	}

	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}

	public String getBizKey() {
		return bizKey;
	}

	public void setBizKey(String bizKey) {
		this.bizKey = bizKey;
	}

	public String getBizStatus() {
		return bizStatus;
	}

	public void setBizStatus(String bizStatus) {
		this.bizStatus = bizStatus;
	}

}
