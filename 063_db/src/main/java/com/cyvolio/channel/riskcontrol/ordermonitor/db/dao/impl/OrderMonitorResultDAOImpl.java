/*
 * Spring service for order-monitor results. It inserts them, finds one by data id, and lists those
 * due for resend or for alarm against a retry threshold, all by passing the call to the injected
 * OrderMonitorResultMapper.
 */
package com.cyvolio.channel.riskcontrol.ordermonitor.db.dao.impl;

import com.cyvolio.channel.riskcontrol.ordermonitor.db.dao.OrderMonitorResultDAO;
import com.cyvolio.channel.riskcontrol.ordermonitor.db.mapper.OrderMonitorResultMapper;
import com.cyvolio.channel.riskcontrol.ordermonitor.db.pojo.OrderMonitorResult;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;

@Service
public class OrderMonitorResultDAOImpl implements OrderMonitorResultDAO{
	@Resource
	private OrderMonitorResultMapper orderMonitorResultMapper;
	
	@Override
	public void addOrderMonitorResult(OrderMonitorResult orderMonitorResult) {
		// Unlike the other methods, this one declares no DataAccessException, but since that
		// exception is unchecked it can still come up from the mapper.
		this.orderMonitorResultMapper.addOrderMonitorResult(orderMonitorResult);
	}

	@Override
	public OrderMonitorResult getOrderMonitorResultByDataId(String dataId)
			throws DataAccessException {
		return this.orderMonitorResultMapper.getOrderMonitorResultByDataId(dataId);
	}

	@Override
	public List<OrderMonitorResult> getReCheckOrderMonitorResult(int countLimit)
			throws DataAccessException {
		// Per the interface doc, countLimit is the retry threshold; how it bounds the rows is
		// decided by the mapper query, not here.
		return this.orderMonitorResultMapper.getReCheckOrderMonitorResult(countLimit);
	}

	@Override
	public List<OrderMonitorResult> getAlarmOrderMonitorResult(int countLimit)
			throws DataAccessException {
		// Takes the same threshold as the recheck query, but the mapper selects the two lists
		// separately.
		return this.orderMonitorResultMapper.getAlarmOrderMonitorResult(countLimit);
	}
}
