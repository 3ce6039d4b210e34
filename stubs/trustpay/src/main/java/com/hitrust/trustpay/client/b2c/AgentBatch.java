/*
 * Stand-in for the ABC TrustPay merchant SDK (not the bank's code); see TrxRequest.
 */
package com.hitrust.trustpay.client.b2c;

public class AgentBatch {

	String batchNo;
	String batchDate;
	Double agentAmount;
	int agentCount;

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	public void setBatchDate(String batchDate) {
		this.batchDate = batchDate;
	}

	public void setAgentAmount(Double agentAmount) {
		this.agentAmount = agentAmount;
	}

	public void setAgentCount(int agentCount) {
		this.agentCount = agentCount;
	}
}
