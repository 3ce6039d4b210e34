/*
 * Stand-in for the 99bill order-query web service stubs (not 99bill's code); see Bill99QueryClient.
 */
package com.cyvolio.monitor.bill99check.szx;

public class GatewayPayOrderQueryRequest {

	private String inputCharset;
	private String version;
	private int signType;
	private String merchantAcctId;
	private int queryType;
	private int queryMode;
	private String orderId;
	private String signMsg;

	public void setInputCharset(String inputCharset) { this.inputCharset = inputCharset; }
	public void setVersion(String version) { this.version = version; }
	public void setSignType(int signType) { this.signType = signType; }
	public void setMerchantAcctId(String merchantAcctId) { this.merchantAcctId = merchantAcctId; }
	public void setQueryType(int queryType) { this.queryType = queryType; }
	public void setQueryMode(int queryMode) { this.queryMode = queryMode; }
	public void setOrderId(String orderId) { this.orderId = orderId; }
	public void setSignMsg(String signMsg) { this.signMsg = signMsg; }

	java.util.Map<String, Object> fields() {
		return com.cyvolio.monitor.bill99check.Bill99QueryClient.fields(inputCharset, version, signType, merchantAcctId,
				queryType, queryMode, orderId, signMsg);
	}
}
