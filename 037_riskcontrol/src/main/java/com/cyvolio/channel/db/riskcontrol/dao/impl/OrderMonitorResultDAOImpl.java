/*
 * Forwards the storage and lookup of order monitoring results to OrderMonitorResultMapper. A
 * single result is fetched by data id, and the recheck and alarm batches are pulled with a limit
 * chosen by the caller. No filtering, ordering or transaction handling happens in this class, so
 * those rules live in the mapper's queries.
 */
package com.cyvolio.channel.db.riskcontrol.dao.impl;

import com.cyvolio.channel.db.riskcontrol.dao.OrderMonitorResultDAO;
import com.cyvolio.channel.db.riskcontrol.mapper.OrderMonitorResultMapper;
import com.cyvolio.channel.db.riskcontrol.pojo.OrderMonitorResult;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;

@Service
public class OrderMonitorResultDAOImpl implements OrderMonitorResultDAO {

	@Resource
	private OrderMonitorResultMapper orderMonitorResultMapper;


	@Override
	public void addOrderMonitorResult(OrderMonitorResult orderMonitorResult){
		// This is the only method here without a throws clause, but DataAccessException is
		// unchecked, so database errors still propagate.
		orderMonitorResultMapper.addOrderMonitorResult(orderMonitorResult);

	}

	@Override
	public OrderMonitorResult getOrderMonitorResultByDataId(String dataId)
			throws DataAccessException {
		return orderMonitorResultMapper.getOrderMonitorResultByDataId(dataId);
	}


	@Override
	public List<OrderMonitorResult> getReCheckOrderMonitorResult(int limit)
			throws DataAccessException {
		// The limit is passed through without validation, so zero or negative values reach the
		// query exactly as given.
		return orderMonitorResultMapper.getReCheckOrderMonitorResult(limit);
	}

	@Override
	public List<OrderMonitorResult> getAlarmOrderMonitorResult(int limit)
			throws DataAccessException {
		return orderMonitorResultMapper.getAlarmOrderMonitorResult(limit);
	}
}
