/*
 * Sends a single agent payment against an existing agent sign number and returns "ret=1" or a
 * "ret=0" string carrying the return code and message. The shorter overload fills empty product
 * fields and calls the longer one, so all request building happens in one place.
 */
package com.cyvolio.channel.xlabcpay.service;

import com.hitrust.trustpay.client.TrxResponse;
import com.hitrust.trustpay.client.b2c.B2CAgentPaymentRequest;
import com.cyvolio.channel.xlabcpay.util.ABCUtil;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ABCB2CAgentPaymentServiceImpl implements ABCB2CAgentPaymentService {
	private static Logger log = LoggerFactory.getLogger(ABCB2CAgentPaymentServiceImpl.class);
	@Override
	public String abcB2CAgentPayment(String orderNo, String certificateNo,
			String agentSignNo, String amount, String quantity) {
		return abcB2CAgentPayment( orderNo, certificateNo,agentSignNo,amount, quantity,"","");
		
	}
	@Override
	public String abcB2CAgentPayment(String orderNo, String certificateNo,
			String agentSignNo, String amount, String quantity,String productId,String productName) {
		B2CAgentPaymentRequest request = new B2CAgentPaymentRequest();
		request.setIOrderNo(orderNo);
		request.setICertificateNo(certificateNo); 
		//当前时间
		Date date = new Date();
		// Date and time come from one Date object so both fields describe the same instant; two
		// separate new Date calls could fall on either side of a second or of midnight.
		request.setIRequestDate(ABCUtil.getDateYYYYMMDD(date));
		request.setIRequestTime(ABCUtil.getDateHHMMSS(date));
		request.setIAgentSignNo(agentSignNo);
		request.setICurrency("RMB");
        // amount and quantity are forwarded as strings with no parsing or checking, and the
        // currency is always RMB.
        request.setIAmount(amount);
        request.setIProductId(productId);
        request.setIProductName(productName);
        request.setIQuantity(quantity);
        TrxResponse response = request.postRequest();
        if (response.isSuccess()) {
        	return "ret=1";
        } else {
        	// Failures are logged at info level with the order number before the error string is
        	// built.
        	log.info("orderNo="+ orderNo +"," + response.getErrorMessage());
        	return "ret=0&returnCode="+ response.getReturnCode() +"&msg="+ response.getErrorMessage();
        }
	}

}
