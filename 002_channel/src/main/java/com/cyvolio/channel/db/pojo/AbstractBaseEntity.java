/*
 * Gives every row type a nullable Long id, creation and update times, and a remark, all with plain
 * getters and setters. Subclasses can reach id and the two dates directly because they are
 * protected, while remark is reached only through its accessors.
 */
package com.cyvolio.channel.db.pojo;

import java.io.Serializable;
import java.util.Date;

/**
 * Base of the gateway tables' rows: id, create/update time and remark.
 */
public abstract class AbstractBaseEntity implements Serializable {
	private static final long serialVersionUID = 497331375268354037L;

	protected Long id;
	protected Date createTime;
	protected Date updateTime;
	private String remark;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
