/*
 * Forwards each of the four counts straight to its own AgreementQuery call without touching the
 * request, so pay type and product type reach the query exactly as the caller set them.
 */
package com.cyvolio.channel.api.agreement.builder;

import com.cyvolio.channel.api.agreement.entity.Agreement;
import com.cyvolio.channel.api.agreement.entity.AgreementQueryRequest;
import com.cyvolio.channel.api.agreement.query.AgreementQuery;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 运营商包月
 */
public class AgreementTPBuilder implements Builder{

	@Autowired
	private AgreementQuery agreementQuery;

	public List<Agreement> getPayReqNum(AgreementQueryRequest query) {
		return this.agreementQuery.queryExtTeleMonthlyPayCount(query);
	}

	public List<Agreement> getPayOkNum(AgreementQueryRequest query) {
		return this.agreementQuery.queryExtTeleMonthlyPayOkCount(query);
	}

	public List<Agreement> getSignNum(AgreementQueryRequest query) {
		return this.agreementQuery.queryExtTeleMonthlyBindCount(query);
	}

	/**
	 * The unsign count comes from a separate quit query, unlike AgreementFBuilder, which reuses
	 * its sign result.
	 */
	public List<Agreement> getUnSignNum(AgreementQueryRequest query) {
		return this.agreementQuery.queryExtTeleMonthlyQuitOkCount(query);
	}
	
}
