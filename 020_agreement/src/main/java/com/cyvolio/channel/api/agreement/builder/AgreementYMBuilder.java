/*
 * Forwards each of the four counts to its own AgreementQuery call after setting PAYTYPE_YM on the
 * request, so the caller's request object carries that pay type once any method returns.
 */
package com.cyvolio.channel.api.agreement.builder;

import com.cyvolio.channel.api.agreement.constants.Constants;
import com.cyvolio.channel.api.agreement.entity.Agreement;
import com.cyvolio.channel.api.agreement.entity.AgreementQueryRequest;
import com.cyvolio.channel.api.agreement.query.AgreementQuery;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class AgreementYMBuilder implements Builder{

	@Autowired
	private AgreementQuery agreementQuery;

	public List<Agreement> getPayReqNum(AgreementQueryRequest query) {
		query.setPayType(Constants.PAYTYPE_YM);
		return this.agreementQuery.queryExtBestPayPayReqCount(query);
	}

	public List<Agreement> getPayOkNum(AgreementQueryRequest query) {
		query.setPayType(Constants.PAYTYPE_YM);
		return this.agreementQuery.queryExtBestPayPayOkCount(query);
	}

	public List<Agreement> getSignNum(AgreementQueryRequest query) {
		query.setPayType(Constants.PAYTYPE_YM);
		return this.agreementQuery.queryExtBestPayContractOkCount(query);
	}

	/**
	 * Cancel counts come from a dedicated quit query, so no product type lookup is done here,
	 * unlike the auto-pay builders.
	 */
	public List<Agreement> getUnSignNum(AgreementQueryRequest query) {
		query.setPayType(Constants.PAYTYPE_YM);
		return this.agreementQuery.queryExtBestPayContractQuitCount(query);
	}
	
}
