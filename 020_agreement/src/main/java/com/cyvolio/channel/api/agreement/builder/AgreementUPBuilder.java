package com.cyvolio.channel.api.agreement.builder;

import com.cyvolio.channel.api.agreement.entity.Agreement;
import com.cyvolio.channel.api.agreement.entity.AgreementQueryRequest;
import com.cyvolio.channel.api.agreement.query.AgreementQuery;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class AgreementUPBuilder implements Builder{
	
	@Autowired
	private AgreementQuery agreementQuery;

	/**
	 * Results merged under pay type "UP" are added into the phone totals by
	 * BuilderUtils.conformityMap.
	 */
	public List<Agreement> getPayReqNum(AgreementQueryRequest query) {
		List<Agreement> resultList = this.agreementQuery.queryExtUniMonthPayCount(query);
		return resultList;
	}

	public List<Agreement> getPayOkNum(AgreementQueryRequest query) {
		List<Agreement> resultList = this.agreementQuery.queryExtUniMonthPayOkCount(query);
		return resultList;
	}

	public List<Agreement> getSignNum(AgreementQueryRequest query) {
		List<Agreement> resultList = this.agreementQuery.queryExtUniMonthBindCount(query);
		return resultList;
	}

	public List<Agreement> getUnSignNum(AgreementQueryRequest query) {
		List<Agreement> resultList = this.agreementQuery.queryExtUniMonthQuitOkCount(query);
		return resultList;
	}

}
