/*
 * Contract for getting a card verification address for a certificate holder.
 */
package com.cyvolio.channel.xlabcpay.service;

public interface CardVerifyService {
	String getVerifyURL(String certificateType, String certificateNo,String resultNotifyURL);
}
