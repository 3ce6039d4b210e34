/*
 * Forwards the four counts to AgreementQuery and sets PAYTYPE_W5 on the request in each method,
 * and the request object keeps that pay type afterwards. Sign and cancel counts share the auto-pay
 * queries with the AM and E3 builders, while payment counts use their own queries.
 */
package com.cyvolio.channel.api.agreement.builder;

import com.cyvolio.channel.api.agreement.constants.Constants;
import com.cyvolio.channel.api.agreement.entity.Agreement;
import com.cyvolio.channel.api.agreement.entity.AgreementQueryRequest;
import com.cyvolio.channel.api.agreement.query.AgreementQuery;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 微信月度包月
 */
public class AgreementW5Builder implements Builder{

	@Autowired
	private AgreementQuery agreementQuery;

	public List<Agreement> getPayReqNum(AgreementQueryRequest query) {
		query.setPayType(Constants.PAYTYPE_W5);
		return this.agreementQuery.queryExtWechatMonthReqCount(query);
	}

	public List<Agreement> getPayOkNum(AgreementQueryRequest query) {
		query.setPayType(Constants.PAYTYPE_W5);
		return this.agreementQuery.queryExtWechatMonthOkCount(query);
	}

	public List<Agreement> getSignNum(AgreementQueryRequest query) {
		query.setPayType(Constants.PAYTYPE_W5);
		return this.agreementQuery.queryAutoPayNewCount(query);
	}

	public List<Agreement> getUnSignNum(AgreementQueryRequest query) {
		query.setPayType(Constants.PAYTYPE_W5);
		// The cancel query also needs the product type mapped from bizNo, and a bizNo missing from
		// the config yields null.
		query.setProductType(BuilderUtils.getProductType(query.getBizNo()));
		return this.agreementQuery.queryAutoPayCancelNewCount(query);
	}
	
}
