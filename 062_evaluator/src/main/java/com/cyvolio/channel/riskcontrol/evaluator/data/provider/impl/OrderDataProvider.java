/*
 * A Spring bean whose constructor creates three anonymous providers, for order, order-ok and
 * order-fail records, and each registers itself in ProviderFactory as it is built. Each one loads
 * the record whose key is the context id through its DAO. The providers are not kept in fields, so
 * the static registry holds the only references to them. The DAO fields are injected after the
 * constructor returns, and the inner classes read them through the enclosing instance only when
 * getData runs, so getData must not be called before injection finishes.
 */
package com.cyvolio.channel.riskcontrol.evaluator.data.provider.impl;

import com.cyvolio.channel.db.riskcontrol.dao.PayOrderDAO;
import com.cyvolio.channel.db.riskcontrol.dao.PayOrderFailDAO;
import com.cyvolio.channel.db.riskcontrol.dao.PayOrderOkDAO;
import com.cyvolio.channel.db.riskcontrol.pojo.PayOrder;
import com.cyvolio.channel.db.riskcontrol.pojo.PayOrderFail;
import com.cyvolio.channel.db.riskcontrol.pojo.PayOrderOk;
import com.cyvolio.channel.riskcontrol.evaluator.constants.DataProviderId;
import com.cyvolio.channel.riskcontrol.evaluator.context.EvalContext;
import com.cyvolio.channel.riskcontrol.evaluator.data.provider.AbstractProvider;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OrderDataProvider{

	@Autowired
	PayOrderDAO payOrderDAO;
	@Autowired
	PayOrderOkDAO payOrderOkDAO;
	@Autowired
	PayOrderFailDAO payOrderFailDAO;
	
	@SuppressWarnings("unused")
    public OrderDataProvider(){
		
		AbstractProvider<PayOrder> payOrderDataProvider =  new AbstractProvider<PayOrder>() {

			public String getId() {
				return DataProviderId.PAY_ORDER.getValue();
			}
			
			@Override
			public PayOrder getData(EvalContext context) {
				// Returns null when no row matches, and EvalEngine then puts null into the
				// template context unchanged.
				return payOrderDAO.getPayOrderByXunleiPayId(context.getId());
			}
		};
		AbstractProvider<PayOrderOk> payOrderOkDataProvider =  new AbstractProvider<PayOrderOk>() {
			
			public String getId() {
				return DataProviderId.PAY_ORDER_OK.getValue();
			}
			
			@Override
			public PayOrderOk getData(EvalContext context) {
				// A null here makes EvalEngine stop with ERROR_06 before the rule is rendered.
				return payOrderOkDAO.getPayOrderOk(context.getId());
			}
		};
		AbstractProvider<PayOrderFail> payOrderFailDataProvider =  new AbstractProvider<PayOrderFail>() {
			
			public String getId() {
				return DataProviderId.PAY_ORDER_FAIL.getValue();
			}
			
			@Override
			public PayOrderFail getData(EvalContext context) {
				// As with PAY_ORDER, a null failure record is passed into the template as is.
				return payOrderFailDAO.getPayOrderFail(context.getId());
			}
		};
		
	}

}
