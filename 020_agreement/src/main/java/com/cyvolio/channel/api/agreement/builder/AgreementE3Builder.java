/*
 * Forwards the four counts to AgreementQuery after setting PAYTYPE_E3 on the request in every
 * method. Signing and cancelling use the same queryAutoPayNewCount and queryAutoPayCancelNewCount
 * calls as the AM and W5 builders; the pay type stamped on the request is what differs.
 */
package com.cyvolio.channel.api.agreement.builder;

import com.cyvolio.channel.api.agreement.constants.Constants;
import com.cyvolio.channel.api.agreement.entity.Agreement;
import com.cyvolio.channel.api.agreement.entity.AgreementQueryRequest;
import com.cyvolio.channel.api.agreement.query.AgreementQuery;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class AgreementE3Builder implements Builder{

	@Autowired
	private AgreementQuery agreementQuery;

	public List<Agreement> getPayReqNum(AgreementQueryRequest query) {
		query.setPayType(Constants.PAYTYPE_E3);
		return this.agreementQuery.queryExtAlipayDutReqCount(query);
	}

	public List<Agreement> getPayOkNum(AgreementQueryRequest query) {
		query.setPayType(Constants.PAYTYPE_E3);
		return this.agreementQuery.queryExtAlipayDutOkCount(query);
	}

	public List<Agreement> getSignNum(AgreementQueryRequest query) {
		query.setPayType(Constants.PAYTYPE_E3);
		return this.agreementQuery.queryAutoPayNewCount(query);
	}

	public List<Agreement> getUnSignNum(AgreementQueryRequest query) {
		query.setPayType(Constants.PAYTYPE_E3);
		// The product type is filled from the bizNo lookup before the cancel query runs, and an
		// unknown bizNo gives null.
		query.setProductType(BuilderUtils.getProductType(query.getBizNo()));
		return this.agreementQuery.queryAutoPayCancelNewCount(query);
	}
	
}
