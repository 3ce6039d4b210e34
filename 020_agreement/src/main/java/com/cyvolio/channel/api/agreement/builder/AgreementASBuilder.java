package com.cyvolio.channel.api.agreement.builder;

import com.cyvolio.channel.api.agreement.entity.Agreement;
import com.cyvolio.channel.api.agreement.entity.AgreementQueryRequest;
import com.cyvolio.channel.api.agreement.query.AgreementQuery;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class AgreementASBuilder implements Builder{
	
	@Autowired
	private AgreementQuery agreementQuery;

	public List<Agreement> getPayReqNum(AgreementQueryRequest query) {
		// Each method overwrites any pay type already on the caller's request with "AS".
		query.setPayType("AS");
		List<Agreement> resultList = this.agreementQuery.queryExtArsoftPayCount(query);
		return resultList;
	}

	public List<Agreement> getPayOkNum(AgreementQueryRequest query) {
		query.setPayType("AS");
		List<Agreement> resultList = this.agreementQuery.queryExtArsoftPayOkCount(query);
		return resultList;
	}

	public List<Agreement> getSignNum(AgreementQueryRequest query) {
		query.setPayType("AS");
		List<Agreement> resultList = this.agreementQuery.queryExtArsoftContractOkCount(query);
		return resultList;
	}

	public List<Agreement> getUnSignNum(AgreementQueryRequest query) {
		query.setPayType("AS");
		List<Agreement> resultList = this.agreementQuery.queryExtArsoftContractQuitCount(query);
		return resultList;
	}
	
}
