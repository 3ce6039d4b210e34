/*
 * On a "00" code, this reply type copies the required queryResult element as text and copies
 * queryfrozeId when that element is present.
 */
package com.cyvolio.channel.thundercore.client.response;

import org.dom4j.Element;

public class QryfrozeResponse extends AbstractResponse {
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
	@Override
	protected void parse(Element root) {
		queryResult = root.element("queryResult").getText();
		// queryfrozeId is optional. When it is absent the field stays as it was, null on a new
		// object, instead of throwing.
		Element e = root.element("queryfrozeId");
		if (e != null){
			this.queryfrozeId = e.getText();
		}
	}

}
