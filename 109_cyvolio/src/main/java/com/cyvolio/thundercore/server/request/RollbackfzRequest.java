/*
 * Holds only the id of the freeze to release; the fill fails without it, and it is the whole
 * signed tail after the common fields.
 */
package com.cyvolio.thundercore.server.request;

import com.cyvolio.stat.util.net.HttpRequest;

/**
 * rollbackfz: release a freeze.
 */
public class RollbackfzRequest extends AbstractCommandRequest {
	private String frozeId;

	public String getFrozeId() {
		return frozeId;
	}

	public void setFrozeId(String frozeId) {
		this.frozeId = frozeId;
	}

	@Override
	protected String appendMacParams(StringBuilder builder) {
		return builder.append(frozeId).toString();
	}

	@Override
	protected boolean fillParams(HttpRequest httpReq) {
		frozeId = httpReq.getParameter("frozeId");
		return frozeId != null;
	}
}
