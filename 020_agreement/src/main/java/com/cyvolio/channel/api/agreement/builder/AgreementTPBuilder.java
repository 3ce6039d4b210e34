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

	/**
	 * These queries set no pay type; the caller's request reaches each one unchanged.
	 */
	public List<Agreement> getPayReqNum(AgreementQueryRequest query) {
		List<Agreement> resultList = this.agreementQuery.queryExtTeleMonthlyPayCount(query);
		return resultList;
	}

	public List<Agreement> getPayOkNum(AgreementQueryRequest query) {
		List<Agreement> resultList = this.agreementQuery.queryExtTeleMonthlyPayOkCount(query);
		return resultList;
	}

	public List<Agreement> getSignNum(AgreementQueryRequest query) {
		List<Agreement> resultList = this.agreementQuery.queryExtTeleMonthlyBindCount(query);
		return resultList;
	}

	/**
	 * Cancel count comes from its own quit query, unlike AgreementFBuilder, which reuses its sign
	 * list.
	 */
	public List<Agreement> getUnSignNum(AgreementQueryRequest query) {
		List<Agreement> resultList = this.agreementQuery.queryExtTeleMonthlyQuitOkCount(query);
		return resultList;
	}
	
}
