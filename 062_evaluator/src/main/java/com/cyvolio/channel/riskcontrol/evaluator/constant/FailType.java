/*
 * Failure codes with descriptions; codes produced by rules are matched against the constant names.
 */
package com.cyvolio.channel.riskcontrol.evaluator.constant;

public enum FailType {
	fail500("系统错误"), failParameterError("参数错误"), failOrderAllFail("订单双方均失败"), failLoseOrder(
			"掉单"), failBeAttacked("被攻击"), failMoveTable("移表失败"), failSendNotice("发送服务失败"), failQuery(
			"查询失败");

	/**
	 * 描述
	 */
	String desc;

	/**
	 * constructor
	 * 
	 * @param desc
	 */
	private FailType(String desc) {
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
	 * 通过name来获取对象，找不到时返回fail500
	 * 
	 * @param name
	 * @return
	 */
	public static FailType getFailType(String name) {
		// Matching is exact and case-sensitive; a null or unknown name, e.g. "fail404", yields
		// fail500.
		FailType errorType = FailType.fail500;
		for (FailType type : FailType.values()) {
			if (type.name().equals(name)) {
				errorType = type;
				break;
			}
		}
		return errorType;
	}

}
