/*
 * Mutable bean of one service provider row: an int id plus seven Strings, each with a getter and
 * setter, and a toString that prints all eight. deleted, createTime and updateTime are plain text,
 * so no flag or date logic applies here. In BaseChannelTest no providerNo is sent on insert; the
 * test reads the number the server assigned back through service_provider/query by name.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 服务商
 */
public class ServiceProvider {

	/**
	 * A primitive int, so an object built without setId reports 0 rather than null.
	 */
	private int id;
	private String providerNo;
	private String providerName;
	private String remark;
	private String deleted;
	private String createTime;
	private String updateTime;
	private String providerFullName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getDeleted() {
		return deleted;
	}

	public void setDeleted(String deleted) {
		this.deleted = deleted;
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

	public String getProviderFullName() {
		return providerFullName;
	}

	public void setProviderFullName(String providerFullName) {
		this.providerFullName = providerFullName;
	}

	@Override
	public String toString() {
		return "ServiceProvider{" + "id=" + id + ", " + "providerNo=" + providerNo + ", " + "providerName=" + providerName + ", " + "remark=" + remark + ", " + "deleted=" + deleted + ", " + "createTime=" + createTime + ", " + "updateTime=" + updateTime + ", " + "providerFullName=" + providerFullName + "}";
	}
}
