/*
 * Declares the batch agent payment operation over a batch header and parallel per-order arrays.
 */
package com.cyvolio.channel.xlabcpay.service;

public interface ABCB2CAgentBatchService {
	 String abcB2CAgentBatch(  String batchNo,
			  String agentCount,String agentAmount,String orderNo[],String orderAmount[],
			  String certificateNo[],String contractID[],String productID[],String productName[],String productNum[]);
}
