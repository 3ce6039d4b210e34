/*
 * Holds the freeze id and query type of qryfroze; both are required, and both are signed, id
 * first.
 */
package com.cyvolio.thundercore.server.request;

import com.cyvolio.stat.util.net.HttpRequest;

/**
 * qryfroze: state of a freeze, found by apply id (queryType 1) or freeze id (2).
 */
public class QryfrozeRequest extends AbstractCommandRequest {
	private String frozeId;
	private String queryType;

	public String getFrozeId() {
		return frozeId;
	}

	public void setFrozeId(String frozeId) {
		this.frozeId = frozeId;
	}

	public String getQueryType() {
		return queryType;
	}

	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}

	@Override
	protected String appendMacParams(StringBuilder builder) {
		// For frozeId 42 and queryType 2 the tail after the common fields is 422.
		return builder.append(frozeId).append(queryType).toString();
	}

	@Override
	protected boolean fillParams(HttpRequest httpReq) {
		frozeId = httpReq.getParameter("frozeId");
		queryType = httpReq.getParameter("queryType");
		// Only presence is checked here, so any queryType value passes this fill.
		return frozeId != null && queryType != null;
	}
}
