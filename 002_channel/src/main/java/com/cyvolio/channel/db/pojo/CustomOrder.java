/*
 * Plain row of a payment id, a type and a status; CustomOrderDAOImpl filters by type and status
 * and rewrites the status.
 */
package com.cyvolio.channel.db.pojo;

/**
 * 定制业务订单 (custom_order): e.g. type R (补单) waiting (W) for the repair task.
 */
public class CustomOrder extends AbstractBaseEntity {
	private static final long serialVersionUID = 542796434007365249L;

	private String xunleiPayId;
	private String type;
	/**
	 * An unchecked string; the DAO matches on the wait constant and writes the success and fail
	 * constants.
	 */
	private String status;

	public String getXunleiPayId() {
		return xunleiPayId;
	}

	public void setXunleiPayId(String xunleiPayId) {
		this.xunleiPayId = xunleiPayId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
