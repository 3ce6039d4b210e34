/*
 * Plain bean pairing a rule number with its rule text, on top of the fields AbstractBaseEntity
 * supplies; the setters store values unchecked.
 */
package com.cyvolio.channel.db.riskcontrol.pojo;

/**
 * 评测规则 (evaluator_rule): a Velocity rule rendering "status||code||msg".
 */
public class EvaluatorRule extends AbstractBaseEntity {
	private static final long serialVersionUID = 1L;

	private String ruleNo;
	private String ruleValue;

	public String getRuleNo() {
		return ruleNo;
	}

	public void setRuleNo(String ruleNo) {
		this.ruleNo = ruleNo;
	}

	public String getRuleValue() {
		return ruleValue;
	}

	public void setRuleValue(String ruleValue) {
		this.ruleValue = ruleValue;
	}
}
