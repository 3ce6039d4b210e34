/*
 * Success codes with descriptions, looked up by constant name.
 */
package com.cyvolio.channel.riskcontrol.evaluator.constant;

public enum SuccessType {
	success200("成功"), successOrderAllSuccess("订单双方均成功"), successMoveTable(
			"移表成功"), successSendNotice("发服务成功");

	/**
	 * 描述
	 */
	String desc;

	/**
	 * constructor
	 * 
	 * @param desc
	 */
	private SuccessType(String desc) {
		this.desc = desc;
	}

	/**
	 * getter
	 */
	public String getDesc() {
		return desc;
	}

	/**
	 * setter
	 */
	public void setDesc(String desc) {
		// Each enum value is one shared instance, so this changes the description for every user
		// of it.
		this.desc = desc;
	}

	/**
	 * 通过name来获取对象，找不到时返回success200
	 * 
	 * @param name
	 * @return
	 */
	public static SuccessType getSuccessType(String name) {
		// A null or unknown name falls back to success200; matching is exact and case-sensitive.
		SuccessType successType = SuccessType.success200;
		for (SuccessType type : SuccessType.values()) {
			if (type.name().equals(name)) {
				successType = type;
				break;
			}
		}
		return successType;
	}

}
