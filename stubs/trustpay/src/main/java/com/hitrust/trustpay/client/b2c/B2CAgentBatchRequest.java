/*
 * Stand-in for the ABC TrustPay merchant SDK (not the bank's code); see TrxRequest.
 */
package com.hitrust.trustpay.client.b2c;

import com.hitrust.trustpay.client.TrxRequest;

public class B2CAgentBatchRequest extends TrxRequest {

	private int details;

	public B2CAgentBatchRequest() {
		super("B2CAgentBatch");
	}

	public void setAgentBatch(AgentBatch batch) {
		set("BatchNo", batch.batchNo);
		set("BatchDate", batch.batchDate);
		set("AgentAmount", batch.agentAmount);
		set("AgentCount", batch.agentCount);
	}

	/** each detail joins the request as Detail.<n>.* */
	public void addAgentBatchDetail(AgentBatchDetail detail) {
		String p = "Detail." + details++ + ".";
		set(p + "OrderNo", detail.orderNo);
		set(p + "OrderAmount", detail.orderAmount);
		set(p + "CertificateNo", detail.certificateNo);
		set(p + "ContractID", detail.contractID);
		set(p + "ProductID", detail.productID);
		set(p + "ProductName", detail.productName);
		set(p + "ProductNum", detail.productNum);
	}
}
