package com.cyvolio.thundercore.server.request;

import com.cyvolio.stat.util.net.HttpRequest;

/**
 * echotime: the test text is echoed back.
 */
public class EchotimeRequest extends AbstractCommandRequest {
	private String test;

	public String getTest() {
		return test;
	}

	public void setTest(String test) {
		this.test = test;
	}

	/**
	 * This command signs service, bizNo and applyId only, then its own fields.
	 */
	@Override
	public String getMacData() {
		StringBuilder builder = new StringBuilder();
		builder.append(getService()).append(getBizNo()).append(getApplyId());
		return appendMacParams(builder);
	}

	@Override
	protected String appendMacParams(StringBuilder builder) {
		if (test != null) {
			builder.append(test);
		}
		return builder.toString();
	}

	@Override
	protected boolean fillParams(HttpRequest httpReq) {
		test = httpReq.getParameter("test");
		return true;
	}
}
