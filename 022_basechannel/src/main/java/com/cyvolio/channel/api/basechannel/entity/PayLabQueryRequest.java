/*
 * Carries label values for a lookup or maintenance call as a mutable bean; the same four fields
 * also appear on PayLabel, but nothing here copies values between the two.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 支付标签查询/维护请求
 */
public class PayLabQueryRequest {

	private String labelName;
	private String labelShowNo;
	private String labelNo;
	private String remark;

	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public String getLabelShowNo() {
		return labelShowNo;
	}

	public void setLabelShowNo(String labelShowNo) {
		this.labelShowNo = labelShowNo;
	}

	public String getLabelNo() {
		return labelNo;
	}

	public void setLabelNo(String labelNo) {
		this.labelNo = labelNo;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Override
	public String toString() {
		// Unset fields print as the text null, e.g. remark=null.
		return "PayLabQueryRequest{" + "labelName=" + labelName + ", " + "labelShowNo=" + labelShowNo + ", " + "labelNo=" + labelNo + ", " + "remark=" + remark + "}";
	}
}
