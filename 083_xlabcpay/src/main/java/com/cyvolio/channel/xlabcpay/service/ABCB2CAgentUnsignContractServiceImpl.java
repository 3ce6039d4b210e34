/*
 * Follows the same steps as the sign flow to end an agent contract: it fills the order and
 * certificate fields, fixes notify type "1", stamps date and time from one Date, and posts the
 * request. On success it returns "ret=1&url=" plus the response value read under
 * B2CAgentSignContractURL, the same key the sign service reads. On failure it logs the order
 * number and returns "ret=0" with the return code and message.
 */
package com.cyvolio.channel.xlabcpay.service;

import com.hitrust.trustpay.client.TrxResponse;
import com.hitrust.trustpay.client.b2c.B2CAgentUnsignContractRequest;
import com.cyvolio.channel.xlabcpay.util.ABCUtil;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ABCB2CAgentUnsignContractServiceImpl implements ABCB2CAgentUnsignContractService {
	
	private static Logger log = LoggerFactory.getLogger(ABCB2CAgentUnsignContractServiceImpl.class);
	@Override
	public String getB2CAgentUnsignURL(String orderNo, String certificateType,
			String certificateNo, String resultNotifyURL, String agentSignNo) {
        B2CAgentUnsignContractRequest request = new B2CAgentUnsignContractRequest();
        request.setIOrderNo(orderNo);
        request.setICertificateType(certificateType);     
        request.setICertificateNo(certificateNo);
        request.setIResultNotifyURL(resultNotifyURL);
        // agentSignNo is the only field this request sets that the sign request does not.
        request.setIAgentSignNo(agentSignNo); 
        Date date = new Date();
        request.setINotifyType("1");
        request.setIRequestDate(ABCUtil.getDateYYYYMMDD(date));
        request.setIRequestTime(ABCUtil.getDateHHMMSS(date));
        TrxResponse response = request.postRequest();
        if (response.isSuccess()) {
        	return "ret=1&url="+ response.getValue("B2CAgentSignContractURL");
        } else {
        	log.info("orderNo="+ orderNo +"," + response.getErrorMessage());
        	return "ret=0&returnCode="+ response.getReturnCode() +"&msg="+ response.getErrorMessage();
        }
	}

}
