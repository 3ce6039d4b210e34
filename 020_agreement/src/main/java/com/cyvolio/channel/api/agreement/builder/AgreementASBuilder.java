/*
 * Maps each of the four counts to its own AgreementQuery call and sets PAYTYPE_AS on the request
 * first in every method, so the request object carries that pay type after any call, whatever it
 * held before.
 */
package com.cyvolio.channel.api.agreement.builder;

import com.cyvolio.channel.api.agreement.constants.Constants;
import com.cyvolio.channel.api.agreement.entity.Agreement;
import com.cyvolio.channel.api.agreement.entity.AgreementQueryRequest;
import com.cyvolio.channel.api.agreement.query.AgreementQuery;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * No Spring stereotype annotation is present, so agreementQuery is injected only when this class
 * is created as a Spring bean.
 */
public class AgreementASBuilder implements Builder{
	
	@Autowired
	private AgreementQuery agreementQuery;

	public List<Agreement> getPayReqNum(AgreementQueryRequest query) {
		query.setPayType(Constants.PAYTYPE_AS);
		return this.agreementQuery.queryExtArsoftPayCount(query);
	}

	public List<Agreement> getPayOkNum(AgreementQueryRequest query) {
		query.setPayType(Constants.PAYTYPE_AS);
		return this.agreementQuery.queryExtArsoftPayOkCount(query);
	}

	public List<Agreement> getSignNum(AgreementQueryRequest query) {
		query.setPayType(Constants.PAYTYPE_AS);
		return this.agreementQuery.queryExtArsoftContractOkCount(query);
	}

	public List<Agreement> getUnSignNum(AgreementQueryRequest query) {
		query.setPayType(Constants.PAYTYPE_AS);
		return this.agreementQuery.queryExtArsoftContractQuitCount(query);
	}
	
}
