/*
 * Declares single agent payment in two forms, with and without product id and name, each returning
 * a result string.
 */
package com.cyvolio.channel.xlabcpay.service;

public interface ABCB2CAgentPaymentService {
	String abcB2CAgentPayment(String orderNo,String certificateNo,String agentSignNo,String amount,String quantity);
	
	String abcB2CAgentPayment(String orderNo,String certificateNo,String agentSignNo,
			String amount,String quantity,String productId,String productName);
}
