/*
 * Posts an identity verification request for a certificate holder and bank card, stamped with the
 * current date and time. The reply comes back as a query-style string: ret=1 with the VerifyURL,
 * or ret=0 with the return code and message.
 */
package com.cyvolio.channel.xlabcpay.service;

import com.hitrust.trustpay.client.TrxResponse;
import com.hitrust.trustpay.client.b2c.IdentityVerifyRequest;
import com.cyvolio.channel.xlabcpay.util.ABCUtil;

import java.util.Date;

import org.springframework.stereotype.Service;

@Service
public class IdentityVerifyServiceImpl implements IdentityVerifyService {

	public String getIdentityVerifyURL(String certificateType, String certificateNo,String resultNotifyURL, String bankCardNo) {
		IdentityVerifyRequest request = new IdentityVerifyRequest();
		request.setCertificateType(certificateType);
		request.setCertificateNo(certificateNo);
		request.setResultNotifyURL(resultNotifyURL);
		request.setBankCardNo(bankCardNo);

		// One Date feeds both stamps so they agree; the first call into ABCUtil also loads its
		// configuration.
		Date nowDate = new Date();
		request.setRequestDate(ABCUtil.getDateYYYYMMDD(nowDate));
		request.setRequestTime(ABCUtil.getDateHHMMSS(nowDate));

		TrxResponse response = request.postRequest();
		if (response.isSuccess()) {
			return "ret=1&url="+response.getValue("VerifyURL");
		}else{
			return "ret=0&returnCode="+response.getReturnCode()+"&msg="+response.getErrorMessage();
		}
	}

}
