/*
 * Holds the result and remark of a monibizno reply; parse copies both from the root's children of
 * those names, and throws if either child is missing, since dom4j's element() then returns null.
 */
package com.cyvolio.channel.thundercore.client.response;

import org.dom4j.Element;

/**
 * monibizno reply: the monitor result and its remark.
 */
public class MonibiznoResponse extends AbstractResponse {
	private String result;
	private String remark;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Override
	protected void parse(Element root) {
		result = root.element("result").getText();
		remark = root.element("remark").getText();
	}
}
