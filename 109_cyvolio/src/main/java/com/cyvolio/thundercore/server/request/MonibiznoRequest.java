package com.cyvolio.thundercore.server.request;

import com.cyvolio.stat.util.net.HttpRequest;

/**
 * monibizno: the hourly sums of the business against its limits.
 */
public class MonibiznoRequest extends AbstractCommandRequest {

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
		return builder.toString();
	}

	@Override
	protected boolean fillParams(HttpRequest httpReq) {
		return true;
	}
}
