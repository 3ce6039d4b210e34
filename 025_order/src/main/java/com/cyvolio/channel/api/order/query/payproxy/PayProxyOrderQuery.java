/*
 * Lookup source backed by the pay-proxy DAOs that turns null DAO results into absent Optionals, so
 * OrderQueryService can try other sources. Unlike the gateway source, it also supplies
 * successful-order listings.
 */
package com.cyvolio.channel.api.order.query.payproxy;

import com.google.common.base.Optional;
import com.cyvolio.channel.api.order.dao.PayProxyPayOrderDao;
import com.cyvolio.channel.api.order.dao.PayProxyPayOrderOkDao;
import com.cyvolio.channel.api.order.entity.PayOrder;
import com.cyvolio.channel.api.order.entity.PayOrderOK;
import com.cyvolio.channel.api.order.query.OrderQuery;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PayProxyOrderQuery implements OrderQuery {

	@Autowired
	private PayProxyPayOrderDao payProxyPayOrderDao;
	
	@Autowired
	private PayProxyPayOrderOkDao payProxyPayOrderOkDao;
	
	@Override
	public Optional<PayOrder> queryPayOrderByBizNoAndBizOrderId(String bizNo, String bizOrderId) {
		PayOrder payOrder = payProxyPayOrderDao.queryPayOrderByBizNoAndBizOrderId(bizNo, bizOrderId);
		// A null order means no match here, and the check must come first because Optional.of
		// would throw on null.
		if(payOrder == null) {
			return Optional.absent();
		} else {
			return Optional.of(payOrder);
		}
	}
	
	@Override
	public Optional<PayOrder> queryPayOrderByBizNoAndXunleiPayId(String bizNo, String xunleiPayId) {
		PayOrder payOrder = payProxyPayOrderDao.queryPayOrderByBizNoAndXunleiPayId(bizNo, xunleiPayId);
		if(payOrder == null) {
			return Optional.absent();
		} else {
			return Optional.of(payOrder);
		}
	}

	@Override
	public Optional<PayOrder> queryPayOrderByXunleiPayId(String xunleiPayId) {
		PayOrder payOrder = payProxyPayOrderDao.queryPayOrderByXunleiPayId(xunleiPayId);
		if(payOrder == null) {
			return Optional.absent();
		} else {
			return Optional.of(payOrder);
		}
	}

	@Override
	public Optional<List<PayOrderOK>> queryPayorderOkByPayTypeAndTime(String payType,
			String beginTime, String endTime, String xunleiId) {
		// The four filters pass straight to the DAO, which decides how the time strings are parsed
		// and compared.
		List<PayOrderOK> payOrderOK = payProxyPayOrderOkDao.queryPayorderOkByPayTypeAndTime(payType, beginTime, endTime, xunleiId);
		// Only null becomes absent; an empty list is wrapped as present and adds zero records when
		// the service merges it.
		if(payOrderOK == null) {
			return Optional.absent();
		} else {
			return Optional.of(payOrderOK);
		}
	}

}
