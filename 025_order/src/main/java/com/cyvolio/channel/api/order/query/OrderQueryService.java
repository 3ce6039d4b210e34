/*
 * Sends each pay-order lookup to every OrderQuery bean Spring injects. A single-order lookup
 * returns the first match found. A successful-order listing merges the results from all sources.
 * Callers get plain values back: null when no source matches a single lookup, and a list that is
 * never null for the listing. Transfer-order queries skip the sources and go straight to their own
 * DAO.
 */
package com.cyvolio.channel.api.order.query;

import com.google.common.base.Optional;
import com.cyvolio.channel.api.order.dao.OnethingcoinpayTransferWebDao;
import com.cyvolio.channel.api.order.entity.OnethingcoinpayTransferOrderWebQueryRequest;
import com.cyvolio.channel.api.order.entity.OnethingcoinpayTransferWeb;
import com.cyvolio.channel.api.order.entity.PayOrder;
import com.cyvolio.channel.api.order.entity.PayOrderOK;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OrderQueryService {
	
	private static final Logger logger = LoggerFactory.getLogger(OrderQueryService.class);
	
	/**
	 * Holds every OrderQuery bean, and its iteration order decides which source answers first when
	 * more than one could match.
	 */
	@Autowired
	private Collection<OrderQuery> orderQueries;
	
	@Autowired
	private OnethingcoinpayTransferWebDao onethingcoinpayTransferWebDao;
	
	/**
	 * Stops at the first source whose Optional is present, so later sources are not queried; the
	 * next two methods follow the same pattern.
	 */
	public PayOrder queryPayOrderByBizNoAndBizOrderId(String bizNo, String bizOrderId) {
		for(OrderQuery orderQuery : orderQueries) {
			Optional<PayOrder> payOrderOptional = orderQuery.queryPayOrderByBizNoAndBizOrderId(bizNo, bizOrderId);
			if(payOrderOptional.isPresent()) {
				PayOrder payOrder = payOrderOptional.get();
				if(logger.isInfoEnabled()) {
					logger.info("Found pay order: {} by query implements: {}", payOrder, orderQuery);
				}
				return payOrder;
			}
		}
		// Reached when no source matched or the collection is empty, so callers must handle a null
		// result.
		return null;
	}
	
	public PayOrder queryPayOrderByBizNoAndXunleiPayId(String bizNo, String xunleiPayId) {
		for(OrderQuery orderQuery : orderQueries) {
			Optional<PayOrder> payOrderOptional = orderQuery.queryPayOrderByBizNoAndXunleiPayId(bizNo, xunleiPayId);
			if(payOrderOptional.isPresent()) {
				PayOrder payOrder = payOrderOptional.get();
				if(logger.isInfoEnabled()) {
					logger.info("Found pay order: {} by query implements: {}", payOrder, orderQuery);
				}
				return payOrder;
			}
		}
		return null;
	}
	
	public PayOrder queryPayOrderByXunleiPayId(String xunleiPayId) {
		for(OrderQuery orderQuery : orderQueries) {
			Optional<PayOrder> payOrderOptional = orderQuery.queryPayOrderByXunleiPayId(xunleiPayId);
			if(payOrderOptional.isPresent()) {
				PayOrder payOrder = payOrderOptional.get();
				if(logger.isInfoEnabled()) {
					logger.info("Found pay order: {} by query implements: {}", payOrder, orderQuery);
				}
				return payOrder;
			}
		}
		return null;
	}

	/**
	 * Unlike the single lookups, this queries every source and joins the results: sources
	 * returning 2 and 3 records give a list of 5, and absent results add nothing.
	 */
	public List<PayOrderOK> queryPayorderOkByPayTypeAndTime(String payType, String beginTime, String endTime,String xunleiId) {
		List<PayOrderOK> payOrderOKS=new ArrayList<PayOrderOK>();
		for(OrderQuery orderQuery : orderQueries) {
			Optional<List<PayOrderOK>> payOrderOptional = orderQuery.queryPayorderOkByPayTypeAndTime(payType,beginTime,endTime,xunleiId);
			if(payOrderOptional.isPresent()) {
				List<PayOrderOK> payOrderOK = payOrderOptional.get();
				if(logger.isInfoEnabled()) {
					logger.info("Found pay orderok: {} by query implements: {}", payOrderOK, orderQuery);
				}
				payOrderOKS.addAll(payOrderOK);
			}
		}
		return payOrderOKS;
	}

	/**
	 * Delegates straight to the DAO without consulting any OrderQuery source.
	 */
	public List<OnethingcoinpayTransferWeb> queryOnethingcoinpayTransferOrder(OnethingcoinpayTransferOrderWebQueryRequest onethingcoinpayTransferOrderWebQueryRequest) {
		return onethingcoinpayTransferWebDao.queryOnethingcoinpayTransferOrder(onethingcoinpayTransferOrderWebQueryRequest);
	}
	
}
