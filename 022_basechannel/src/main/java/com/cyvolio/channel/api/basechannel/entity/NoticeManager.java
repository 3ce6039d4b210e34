/*
 * Holds one notice recipient record: a notice number, user name, type, use flag, email, phone,
 * remark, and create and update times. All are strings, stored without checks and printed by
 * toString.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 通知人
 */
public class NoticeManager {

	/**
	 * Same field name as in Event and NoticeManagerQueryRequest; nothing here ties the records
	 * together.
	 */
	private String noticeNo;
	private String userName;
	private String type;
	/**
	 * A text flag like Merchants.isUse, with no allowed values defined here.
	 */
	private String isUse;
	/**
	 * email and phone have no format check; any string, empty or null included, is accepted.
	 */
	private String email;
	private String phone;
	private String remark;
	private String createTime;
	private String updateTime;

	public String getNoticeNo() {
		return noticeNo;
	}

	public void setNoticeNo(String noticeNo) {
		this.noticeNo = noticeNo;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIsUse() {
		return isUse;
	}

	public void setIsUse(String isUse) {
		this.isUse = isUse;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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
		// Prints email and phone in full, so logging this object writes contact details to the
		// log.
		return "NoticeManager{" + "noticeNo=" + noticeNo + ", " + "userName=" + userName + ", " + "type=" + type + ", " + "isUse=" + isUse + ", " + "email=" + email + ", " + "phone=" + phone + ", " + "remark=" + remark + ", " + "createTime=" + createTime + ", " + "updateTime=" + updateTime + "}";
	}
}
