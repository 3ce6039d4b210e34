/*
 * Builds the four counts from AgreementQuery and keeps state between calls. getSignNum stores its
 * result in agreementList, and getUnSignNum returns that stored list instead of querying, so
 * getSignNum must run first on the same instance.
 */
package com.cyvolio.channel.api.agreement.builder;

import com.cyvolio.channel.api.agreement.constants.Constants;
import com.cyvolio.channel.api.agreement.entity.Agreement;
import com.cyvolio.channel.api.agreement.entity.AgreementQueryRequest;
import com.cyvolio.channel.api.agreement.query.AgreementQuery;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 运营商包月
 */
public class AgreementFBuilder implements Builder{

	@Autowired
	private AgreementQuery agreementQuery;

	public List<Agreement> agreementList;

	public List<Agreement> getPayReqNum(AgreementQueryRequest query) {
		return this.agreementQuery.queryMobileVIPBillReqCount(query);
	}

	public List<Agreement> getPayOkNum(AgreementQueryRequest query) {
		// Payment success is counted with CHARGE_STATE set on the request, which overwrites any
		// charge state the caller supplied.
		query.setChargeState(Constants.CHARGE_STATE);
		return this.agreementQuery.queryMobileVIPBillOkCount(query);
	}
	
	/**
	 * 运营商包月签约按照日结数据
	 */
	public List<Agreement> getSignNum(AgreementQueryRequest query) {
		List<Agreement> resultList = this.agreementQuery.queryMobileVIPDayEndCount(query);
		setAgreementList(resultList);
		return resultList;
	}
	
	/**
	 * The query argument is ignored here. Before any getSignNum call this returns null, the
	 * field's default.
	 */
	public List<Agreement> getUnSignNum(AgreementQueryRequest query) {
		//运营商月度包月的解约数量即为已结数量
		return getAgreementList();
	}
	
	public List<Agreement> getAgreementList() {
		return agreementList;
	}

	public void setAgreementList(List<Agreement> resultList) {
		// Each getSignNum replaces the list, so getUnSignNum answers the latest query.
		this.agreementList = resultList;
	}

	
}
