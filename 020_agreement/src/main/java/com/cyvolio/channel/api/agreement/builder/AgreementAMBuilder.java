/*
 * Answers the four reconciliation counts by forwarding the request to AgreementQuery. The two
 * sign-related methods first stamp PAYTYPE_AM onto the caller's request object. The two payment
 * methods pass the request through untouched, so it keeps whatever pay type it already carries.
 */
package com.cyvolio.channel.api.agreement.builder;

import com.cyvolio.channel.api.agreement.constants.Constants;
import com.cyvolio.channel.api.agreement.entity.Agreement;
import com.cyvolio.channel.api.agreement.entity.AgreementQueryRequest;
import com.cyvolio.channel.api.agreement.query.AgreementQuery;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 支付宝月度包月
 */
@Component
public class AgreementAMBuilder implements Builder{
	
	@Autowired
	private AgreementQuery agreementQuery;
	
	
	public List<Agreement> getPayReqNum (AgreementQueryRequest query){
		
		return this.agreementQuery.queryExtAlipayMonthReqCount(query);
		
	}
	
	public List<Agreement> getPayOkNum (AgreementQueryRequest query){
		
		return this.agreementQuery.queryExtAlipayMonthOkCount(query);
		
	}
	
	public List<Agreement> getSignNum (AgreementQueryRequest query){
		
		// This changes the caller's request, so the pay type stays set after the method returns.
		query.setPayType(Constants.PAYTYPE_AM);
		return this.agreementQuery.queryAutoPayNewCount(query);
		
	}
	
	public List<Agreement> getUnSignNum (AgreementQueryRequest query){
		
		// The product type is looked up from bizNo in BuilderUtils, and a bizNo that is not
		// configured leaves it null.
		query.setPayType(Constants.PAYTYPE_AM);
		//更新查询条件的产品类型
		query.setProductType(BuilderUtils.getProductType(query.getBizNo()));
		return this.agreementQuery.queryAutoPayCancelNewCount(query);
		
	}
	
}
