/*
 * Request bean of six Strings for signed-service queries and edits, with getters, setters and a
 * toString of all six. Its property names cover the keys BaseChannelTest sends to sign_service
 * insert, query and update: serviceName, providerNo, type, remark and serviceNo. Unlike
 * SignService it carries no id, deleted flag or timestamps, and fields never set stay null.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 签约服务查询/维护请求
 */
public class SignServiceQueryRequest {

	private String providerName;
	private String serviceName;
	private String type;
	private String serviceNo;
	private String remark;
	private String providerNo;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getServiceNo() {
		return serviceNo;
	}

	public void setServiceNo(String serviceNo) {
		this.serviceNo = serviceNo;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getProviderNo() {
		return providerNo;
	}

	public void setProviderNo(String providerNo) {
		this.providerNo = providerNo;
	}

	@Override
	public String toString() {
		return "SignServiceQueryRequest{" + "providerName=" + providerName + ", " + "serviceName=" + serviceName + ", " + "type=" + type + ", " + "serviceNo=" + serviceNo + ", " + "remark=" + remark + ", " + "providerNo=" + providerNo + "}";
	}
}
