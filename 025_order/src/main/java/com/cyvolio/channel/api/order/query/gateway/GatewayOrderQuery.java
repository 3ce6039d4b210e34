/*
 * Lookup source backed by GatewayPayOrderDao that wraps each DAO result in an Optional, so
 * OrderQueryService can move on to the next source when this one has nothing.
 */
package com.cyvolio.channel.api.order.query.gateway;

import com.google.common.base.Optional;
import com.cyvolio.channel.api.order.dao.GatewayPayOrderDao;
import com.cyvolio.channel.api.order.dao.GatewayPayorderOkDao;
import com.cyvolio.channel.api.order.entity.PayOrder;
import com.cyvolio.channel.api.order.entity.PayOrderOK;
import com.cyvolio.channel.api.order.query.OrderQuery;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GatewayOrderQuery implements OrderQuery {

	@Autowired
	private GatewayPayOrderDao gatewayPayOrderDao;
	
	@Autowired
	private GatewayPayorderOkDao gatewayPayorderOkDao;
	
	@Override
	public Optional<PayOrder> queryPayOrderByBizNoAndBizOrderId(String bizNo, String bizOrderId) {
		PayOrder payOrder = gatewayPayOrderDao.queryPayOrderByBizNoAndBizOrderId(bizNo, bizOrderId);
		// The null check is needed because Optional.of rejects null; a null DAO result becomes
		// absent, which the service reads as no match in this source.
		if(payOrder == null) {
			return Optional.absent();
		} else {
			return Optional.of(payOrder);
		}
	}
	
	@Override
	public Optional<PayOrder> queryPayOrderByBizNoAndXunleiPayId(String bizNo, String xunleiPayId) {
		PayOrder payOrder = gatewayPayOrderDao.queryPayOrderByBizNoAndXunleiPayId(bizNo, xunleiPayId);
		if(payOrder == null) {
			return Optional.absent();
		} else {
			return Optional.of(payOrder);
		}
	}

	/**
	 * Uses the same null-to-absent mapping as the lookups above, keyed only on the pay id.
	 */
	@Override
	public Optional<PayOrder> queryPayOrderByXunleiPayId(String xunleiPayId) {
		PayOrder payOrder = gatewayPayOrderDao.queryPayOrderByXunleiPayId(xunleiPayId);
		if(payOrder == null) {
			return Optional.absent();
		} else {
			return Optional.of(payOrder);
		}
	}

	@Override
	public Optional<List<PayOrderOK>> queryPayorderOkByPayTypeAndTime(String payType,
			String beginTime, String endTime, String xunleiId) {
		// This source never supplies successful-order records, so it adds nothing to the merged
		// list that OrderQueryService builds.
		return Optional.absent();
	}

}
