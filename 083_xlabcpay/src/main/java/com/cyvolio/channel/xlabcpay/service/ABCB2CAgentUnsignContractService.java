/*
 * Declares the request that yields an agent contract unsigning URL for a given agent sign number.
 */
package com.cyvolio.channel.xlabcpay.service;

public interface ABCB2CAgentUnsignContractService {
	String getB2CAgentUnsignURL(String orderNo,String certificateType,String certificateNo,String resultNotifyURL,String agentSignNo);

}
