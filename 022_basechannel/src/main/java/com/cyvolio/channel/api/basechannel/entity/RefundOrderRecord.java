/*
 * Records one processing step on a refund as a mutable bean holding the order id, who acted, the
 * refund status reached, a remark and timestamps. Nothing here links a record to a RefundOrder
 * instance or puts records in order. Several records for one order id are simply separate objects.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 退款处理记录
 */
public class RefundOrderRecord {

	private String xunleiPayId;
	/**
	 * Stored as plain text with no format check.
	 */
	private String person;
	private String refundStatus;
	private String recordRemark;
	private String createTime;
	private String updateTime;

	public String getXunleiPayId() {
		return xunleiPayId;
	}

	public void setXunleiPayId(String xunleiPayId) {
		this.xunleiPayId = xunleiPayId;
	}

	public String getPerson() {
		return person;
	}

	public void setPerson(String person) {
		this.person = person;
	}

	public String getRefundStatus() {
		return refundStatus;
	}

	public void setRefundStatus(String refundStatus) {
		this.refundStatus = refundStatus;
	}

	public String getRecordRemark() {
		return recordRemark;
	}

	public void setRecordRemark(String recordRemark) {
		this.recordRemark = recordRemark;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	@Override
	public String toString() {
		// Prints each field, with unset ones shown as null.
		return "RefundOrderRecord{" + "xunleiPayId=" + xunleiPayId + ", " + "person=" + person + ", " + "refundStatus=" + refundStatus + ", " + "recordRemark=" + recordRemark + ", " + "createTime=" + createTime + ", " + "updateTime=" + updateTime + "}";
	}
}
