/*
 * Request bean of four Strings for provider queries and edits, with a toString that prints them
 * all. The keys BaseChannelTest sends to service_provider insert, query and update (providerName,
 * providerFullName, providerNo) are among its property names. It carries no id, deleted flag or
 * timestamps, and unset fields stay null.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 服务商查询/维护请求
 */
public class ServiceProviderQueryRequest {

	private String providerName;
	private String providerFullName;
	private String providerNo;
	private String remark;

	public String getProviderName() {
		return providerName;
	}

	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}

	public String getProviderFullName() {
		return providerFullName;
	}

	public void setProviderFullName(String providerFullName) {
		this.providerFullName = providerFullName;
	}

	public String getProviderNo() {
		return providerNo;
	}

	public void setProviderNo(String providerNo) {
		this.providerNo = providerNo;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Override
	public String toString() {
		return "ServiceProviderQueryRequest{" + "providerName=" + providerName + ", " + "providerFullName=" + providerFullName + ", " + "providerNo=" + providerNo + ", " + "remark=" + remark + "}";
	}
}
