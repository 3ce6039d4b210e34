/*
 * Plain bean for one refund processing record request: four Strings with getters, setters and a
 * toString that prints all four. Its property names are the keys BaseChannelTest sends to
 * refund_record insert, update and query (xunleiPayId, refundStatus, person, recordRemark).
 * Nothing is checked or defaulted, and fields that are never set stay null.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 退款处理记录查询/维护请求
 */
public class RefundOrderRecordQueryRequest {

	private String refundStatus;
	private String xunleiPayId;
	private String person;
	private String recordRemark;

	public String getRefundStatus() {
		return refundStatus;
	}

	public void setRefundStatus(String refundStatus) {
		this.refundStatus = refundStatus;
	}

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

	public String getRecordRemark() {
		return recordRemark;
	}

	public void setRecordRemark(String recordRemark) {
		this.recordRemark = recordRemark;
	}

	@Override
	public String toString() {
		return "RefundOrderRecordQueryRequest{" + "refundStatus=" + refundStatus + ", " + "xunleiPayId=" + xunleiPayId + ", " + "person=" + person + ", " + "recordRemark=" + recordRemark + "}";
	}
}
