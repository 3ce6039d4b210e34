package com.cyvolio.channel.riskcontrol.evaluator.context;

import java.util.Map;

/**
 * One evaluation: the data id (xunleiPayId), the task parameters, the Velocity rule and the pay type.
 */
public class EvalContext {
	private String id;
	private Map<String, Object> data;
	private String rule;
	private String payType;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Map<String, Object> getData() {
		return data;
	}

	public void setData(Map<String, Object> data) {
		this.data = data;
	}

	public String getRule() {
		return rule;
	}

	public void setRule(String rule) {
		this.rule = rule;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}
}
