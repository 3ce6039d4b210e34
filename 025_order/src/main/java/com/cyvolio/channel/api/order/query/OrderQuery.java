/*
 * Contract for one source of pay orders: each lookup returns a Guava Optional that is absent when
 * that source has no match, so a caller can try several sources in turn.
 */
package com.cyvolio.channel.api.order.query;

import com.google.common.base.Optional;
import com.cyvolio.channel.api.order.entity.PayOrder;
import com.cyvolio.channel.api.order.entity.PayOrderOK;

import java.util.List;

public interface OrderQuery {
	
	public Optional<PayOrder> queryPayOrderByBizNoAndBizOrderId(String bizNo, String bizOrderId);
	
	public Optional<PayOrder> queryPayOrderByBizNoAndXunleiPayId(String bizNo, String xunleiPayId);
	
	public Optional<PayOrder> queryPayOrderByXunleiPayId(String xunleiPayId);

	public Optional<List<PayOrderOK>> queryPayorderOkByPayTypeAndTime(String payType,String beginTime,String endTime,String xunleiId);
	
}
