/*
 * Represents one service signed for an account, as a mutable bean of eleven fields with a getter
 * and setter each and a toString over all of them. It holds both the numbers (serviceNo,
 * accountNo) and the display names (serviceName, accountName), and no method keeps a name
 * consistent with its number.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 账户签约服务
 */
public class AccountSignService {

	private String serviceNo;
	private String accountNo;
	private int id;
	/**
	 * rate is a binary float, so decimal rates are approximate: 0.1f is stored as about
	 * 0.100000001 even though it prints back as 0.1, which matters when rates are compared for
	 * equality or summed.
	 */
	private float rate;
	/**
	 * signTime and expireTime are raw Strings; the class never parses them or checks that expiry
	 * comes after signing.
	 */
	private String signTime;
	private String expireTime;
	private String remark;
	private String createTime;
	private String updateTime;
	private String serviceName;
	private String accountName;

	public String getServiceNo() {
		return serviceNo;
	}

	public void setServiceNo(String serviceNo) {
		this.serviceNo = serviceNo;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public float getRate() {
		return rate;
	}

	public void setRate(float rate) {
		this.rate = rate;
	}

	public String getSignTime() {
		return signTime;
	}

	public void setSignTime(String signTime) {
		this.signTime = signTime;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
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

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	@Override
	public String toString() {
		// rate prints through float-to-string conversion, so 0.25f appears as rate=0.25 and a rate
		// that was never set as rate=0.0.
		return "AccountSignService{" + "serviceNo=" + serviceNo + ", " + "accountNo=" + accountNo + ", " + "id=" + id + ", " + "rate=" + rate + ", " + "signTime=" + signTime + ", " + "expireTime=" + expireTime + ", " + "remark=" + remark + ", " + "createTime=" + createTime + ", " + "updateTime=" + updateTime + ", " + "serviceName=" + serviceName + ", " + "accountName=" + accountName + "}";
	}
}
