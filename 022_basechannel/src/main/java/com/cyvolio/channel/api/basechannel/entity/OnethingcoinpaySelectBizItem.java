package com.cyvolio.channel.api.basechannel.entity;

/**
 * OnethingcoinpaySelectBizItem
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
