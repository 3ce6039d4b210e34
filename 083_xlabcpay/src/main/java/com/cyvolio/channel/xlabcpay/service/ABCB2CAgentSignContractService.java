/*
 * Declares the request that yields an agent contract signing URL.
 */
package com.cyvolio.channel.xlabcpay.service;

public interface ABCB2CAgentSignContractService {
	String getB2CAgentSignURL(String orderNo,String certificateType,String certificateNo,String resultNotifyURL);

}
