/*
 * Passes the request unchanged to four separate AgreementQuery calls, one per count, and keeps no
 * state between calls, so the methods can run in any order.
 */
package com.cyvolio.channel.api.agreement.builder;

import com.cyvolio.channel.api.agreement.entity.Agreement;
import com.cyvolio.channel.api.agreement.entity.AgreementQueryRequest;
import com.cyvolio.channel.api.agreement.query.AgreementQuery;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * No method here sets a pay type, so the query receives the request's existing pay type, which may
 * be null.
 */
public class AgreementUPBuilder implements Builder{
	
	@Autowired
	private AgreementQuery agreementQuery;

	public List<Agreement> getPayReqNum(AgreementQueryRequest query) {
		return this.agreementQuery.queryExtUniMonthPayCount(query);
	}

	public List<Agreement> getPayOkNum(AgreementQueryRequest query) {
		return this.agreementQuery.queryExtUniMonthPayOkCount(query);
	}

	public List<Agreement> getSignNum(AgreementQueryRequest query) {
		return this.agreementQuery.queryExtUniMonthBindCount(query);
	}

	public List<Agreement> getUnSignNum(AgreementQueryRequest query) {
		return this.agreementQuery.queryExtUniMonthQuitOkCount(query);
	}

}
