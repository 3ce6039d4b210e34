/*
 * Data-access interface for OrderMonitorResult records that inserts one, fetches one by data id,
 * and lists results for re-checking or alarming, each list bounded by an int argument.
 */
package com.cyvolio.channel.db.riskcontrol.mapper;

import com.cyvolio.channel.db.riskcontrol.pojo.OrderMonitorResult;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface OrderMonitorResultMapper {

	public void addOrderMonitorResult(OrderMonitorResult orderMonitorResult) throws DataAccessException;

	public OrderMonitorResult getOrderMonitorResultByDataId(String dataId) throws DataAccessException;
	
	public List<OrderMonitorResult> getReCheckOrderMonitorResult(int maxReCheckTime) throws DataAccessException;

	public List<OrderMonitorResult> getAlarmOrderMonitorResult(int limit) throws DataAccessException;
}
