/*
 * Holds one selectable business entry as a mutable bean, with a code and a name set through
 * setters and echoed by toString; no value is validated.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 链克业务下拉项
 */
public class OnethingcoinpaySelectBizItem {

	private String bizNO;
	private String bizName;

	public String getBizNO() {
		return bizNO;
	}

	public void setBizNO(String bizNO) {
		this.bizNO = bizNO;
	}

	public String getBizName() {
		return bizName;
	}

	public void setBizName(String bizName) {
		this.bizName = bizName;
	}

	@Override
	public String toString() {
		return "OnethingcoinpaySelectBizItem{" + "bizNO=" + bizNO + ", " + "bizName=" + bizName + "}";
	}
}
