/*
 * Mutable bean of one signed service: an int id, the service's own number, name, type and remark,
 * its provider's number and name, and text fields for deleted and the two timestamps; toString
 * prints all ten. providerName sits beside providerNo, so an object can carry a name taken from
 * the provider side, but nothing here keeps the two in step. BaseChannelTest sets type to API and
 * then SDK, and this class puts no limit on its values.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 签约服务
 */
public class SignService {

	private String serviceNo;
	private String providerNo;
	private String providerName;
	/**
	 * A primitive int, 0 until setId is called.
	 */
	private int id;
	private String serviceName;
	private String remark;
	private String createTime;
	private String updateTime;
	private String deleted;
	private String type;

	public String getServiceNo() {
		return serviceNo;
	}

	public void setServiceNo(String serviceNo) {
		this.serviceNo = serviceNo;
	}

	public String getProviderNo() {
		return providerNo;
	}

	public void setProviderNo(String providerNo) {
		this.providerNo = providerNo;
	}

	public String getProviderName() {
		return providerName;
	}

	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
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

	public String getDeleted() {
		return deleted;
	}

	public void setDeleted(String deleted) {
		this.deleted = deleted;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "SignService{" + "serviceNo=" + serviceNo + ", " + "providerNo=" + providerNo + ", " + "providerName=" + providerName + ", " + "id=" + id + ", " + "serviceName=" + serviceName + ", " + "remark=" + remark + ", " + "createTime=" + createTime + ", " + "updateTime=" + updateTime + ", " + "deleted=" + deleted + ", " + "type=" + type + "}";
	}
}
