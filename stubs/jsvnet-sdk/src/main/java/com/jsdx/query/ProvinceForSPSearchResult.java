/* Stand-in for the vnet order-query SOAP client (com.jsdx.query): the operation's result. */
package com.jsdx.query;

public class ProvinceForSPSearchResult implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private int result;
	private String massage;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getMassage() {
		return massage;
	}

	public void setMassage(String massage) {
		this.massage = massage;
	}
}
