/*
 * Posts a card verification request built from the certificate data and notify URL, and returns
 * ret=1 with the VerifyURL on success.
 */
package com.cyvolio.channel.xlabcpay.service;

import com.hitrust.trustpay.client.TrxResponse;
import com.hitrust.trustpay.client.b2c.CardVerifyRequest;

import org.springframework.stereotype.Service;

@Service
public class CardVerifyServiceImpl implements CardVerifyService {

	public String getVerifyURL(String certificateType, String certificateNo,String resultNotifyURL){
		CardVerifyRequest request = new CardVerifyRequest();
		request.setCertificateType(certificateType);
		request.setCertificateNo(certificateNo);
		request.setResultNotifyURL(resultNotifyURL);
		// Unlike the payment call, a failure reply also carries the return code, e.g.
		// ret=0&returnCode=X&msg=Y.
		TrxResponse response = request.postRequest();
		if (response.isSuccess()) {
			return "ret=1&url="+response.getValue("VerifyURL");
		}else{
			return "ret=0&returnCode="+response.getReturnCode()+"&msg="+response.getErrorMessage();
		}
	}

}
