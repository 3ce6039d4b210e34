/*
 * Asks the client library for an agent contract signing URL for one order. On success it returns
 * "ret=1&url=" followed by the response value B2CAgentSignContractURL; on failure it logs the
 * order number and returns "ret=0" with the return code and message. Request date and time are
 * both taken from one Date so they match.
 */
package com.cyvolio.channel.xlabcpay.service;

import com.hitrust.trustpay.client.TrxResponse;
import com.hitrust.trustpay.client.b2c.B2CAgentSignContractRequest;
import com.cyvolio.channel.xlabcpay.util.ABCUtil;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ABCB2CAgentSignContractServiceImpl implements ABCB2CAgentSignContractService {

	private static Logger log = LoggerFactory.getLogger(ABCB2CAgentSignContractServiceImpl.class);
	
	@Override
	public String getB2CAgentSignURL(String orderNo, String certificateType,
			String certificateNo, String resultNotifyURL) {
		//创建签约请求
	    B2CAgentSignContractRequest request = new B2CAgentSignContractRequest();
	    //证件类型
	    request.setICertificateType(certificateType);
	    request.setICertificateNo(certificateNo);
	    request.setIOrderNo(orderNo);
	    request.setIResultNotifyURL(resultNotifyURL);
	    Date date = new Date();
	    request.setIRequestDate(ABCUtil.getDateYYYYMMDD(date));
	    request.setIRequestTime(ABCUtil.getDateHHMMSS(date)); 
	    // Notify type is fixed at "1" for every sign request.
	    request.setINotifyType("1");
	    TrxResponse response = request.postRequest();
	    //查看请求是否发送成功，成功时返回签约URL
	    if (response.isSuccess()) {
	    	// The URL is appended as received, without any encoding.
	    	return "ret=1&url="+ response.getValue("B2CAgentSignContractURL");
	    } else {
	    	log.info("orderNo="+ orderNo +"," + response.getErrorMessage());
	    	return "ret=0&returnCode="+ response.getReturnCode() +"&msg="+ response.getErrorMessage();
	    }
	}

}
