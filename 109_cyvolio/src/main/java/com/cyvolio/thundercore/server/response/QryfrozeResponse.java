/*
 * Holds the outcome of a freeze lookup and a freeze id; the id field is named queryfrozeId, unlike
 * the frozeId field of the froze reply.
 */
package com.cyvolio.thundercore.server.response;

/**
 * Reply fields of qryfroze (amounts in fen).
 */
public class QryfrozeResponse extends AbstractCommandResponse {
	private String queryResult;
	private String queryfrozeId;

	public String getQueryResult() {
		return queryResult;
	}

	public void setQueryResult(String queryResult) {
		this.queryResult = queryResult;
	}

	public String getQueryfrozeId() {
		return queryfrozeId;
	}

	public void setQueryfrozeId(String queryfrozeId) {
		this.queryfrozeId = queryfrozeId;
	}

}
