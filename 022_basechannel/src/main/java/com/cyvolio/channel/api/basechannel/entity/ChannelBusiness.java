/*
 * Describes a channel account chosen for a business, as a mutable bean of seventeen String fields
 * with plain accessors and a toString. Each instance joins a business, channel, provider, service,
 * account and sign body by their numbers and carries names for the channel, provider, service and
 * account alongside them, plus three separate status Strings and a selected flag. No field is
 * numeric and none is checked, so every unset value stays null.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 业务所选渠道账户
 */
public class ChannelBusiness {

	/**
	 * The class has no id field, so within this object a row is identified only by the numbers it
	 * carries.
	 */
	private String channelNo;
	private String providerNo;
	private String serviceNo;
	private String accountNo;
	private String bizNo;
	/**
	 * selected is a String, not a boolean; the class fixes no value that means selected.
	 */
	private String selected;
	/**
	 * Each status is held separately, so channel, business and account can show different states
	 * in the same instance; nothing here derives one status from another.
	 */
	private String channelStatus;
	private String bizStatus;
	private String accountStatus;
	private String signBodyNo;
	private String remark;
	private String createTime;
	private String updateTime;
	private String channelName;
	private String providerName;
	private String serviceName;
	private String accountName;

	public String getChannelNo() {
		return channelNo;
	}

	public void setChannelNo(String channelNo) {
		this.channelNo = channelNo;
	}

	public String getProviderNo() {
		return providerNo;
	}

	public void setProviderNo(String providerNo) {
		this.providerNo = providerNo;
	}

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

	public String getBizNo() {
		return bizNo;
	}

	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}

	public String getSelected() {
		return selected;
	}

	public void setSelected(String selected) {
		this.selected = selected;
	}

	public String getChannelStatus() {
		return channelStatus;
	}

	public void setChannelStatus(String channelStatus) {
		this.channelStatus = channelStatus;
	}

	public String getBizStatus() {
		return bizStatus;
	}

	public void setBizStatus(String bizStatus) {
		this.bizStatus = bizStatus;
	}

	public String getAccountStatus() {
		return accountStatus;
	}

	public void setAccountStatus(String accountStatus) {
		this.accountStatus = accountStatus;
	}

	public String getSignBodyNo() {
		return signBodyNo;
	}

	public void setSignBodyNo(String signBodyNo) {
		this.signBodyNo = signBodyNo;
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

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getProviderName() {
		return providerName;
	}

	public void setProviderName(String providerName) {
		this.providerName = providerName;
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
		// Prints all seventeen fields in declaration order, numbers first and names last; for
		// example, an instance with only bizNo set shows bizNo with its value and null everywhere
		// else.
		return "ChannelBusiness{" + "channelNo=" + channelNo + ", " + "providerNo=" + providerNo + ", " + "serviceNo=" + serviceNo + ", " + "accountNo=" + accountNo + ", " + "bizNo=" + bizNo + ", " + "selected=" + selected + ", " + "channelStatus=" + channelStatus + ", " + "bizStatus=" + bizStatus + ", " + "accountStatus=" + accountStatus + ", " + "signBodyNo=" + signBodyNo + ", " + "remark=" + remark + ", " + "createTime=" + createTime + ", " + "updateTime=" + updateTime + ", " + "channelName=" + channelName + ", " + "providerName=" + providerName + ", " + "serviceName=" + serviceName + ", " + "accountName=" + accountName + "}";
	}
}
