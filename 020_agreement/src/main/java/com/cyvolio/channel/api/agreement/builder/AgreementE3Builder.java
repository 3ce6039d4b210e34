package com.cyvolio.channel.api.agreement.builder;

import com.cyvolio.channel.api.agreement.entity.Agreement;
import com.cyvolio.channel.api.agreement.entity.AgreementQueryRequest;
import com.cyvolio.channel.api.agreement.query.AgreementQuery;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class AgreementE3Builder implements Builder{

	@Autowired
	private AgreementQuery agreementQuery;

	public List<Agreement> getPayReqNum(AgreementQueryRequest query) {
		query.setPayType("E3");
		List<Agreement> resultList = this.agreementQuery.queryExtAlipayDutReqCount(query);
		return resultList;
	}

	public List<Agreement> getPayOkNum(AgreementQueryRequest query) {
		query.setPayType("E3");
		List<Agreement> resultList = this.agreementQuery.queryExtAlipayDutOkCount(query);
		return resultList;
	}

	public List<Agreement> getSignNum(AgreementQueryRequest query) {
		query.setPayType("E3");
		// Sign and cancel counts use the shared auto-pay queries, so the "E3" pay type set just
		// above is what separates this channel.
		List<Agreement> resultList = this.agreementQuery.queryAutoPayNewCount(query);
		return resultList;
	}

	public List<Agreement> getUnSignNum(AgreementQueryRequest query) {
		query.setPayType("E3");
		// Product type is looked up from the biz number; an unmapped biz number yields null.
		query.setProductType(BuilderUtils.getProductType(query.getBizNo()));
		List<Agreement> resultList = this.agreementQuery.queryAutoPayCancelNewCount(query);
		return resultList;
	}
	
}
