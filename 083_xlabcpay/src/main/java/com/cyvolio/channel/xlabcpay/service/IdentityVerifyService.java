/*
 * Contract for getting an identity verification address tied to a bank card.
 */
package com.cyvolio.channel.xlabcpay.service;

public interface IdentityVerifyService {
	String getIdentityVerifyURL(String certificateType, String certificateNo,String resultNotifyURL, String bankCardNo);
}
