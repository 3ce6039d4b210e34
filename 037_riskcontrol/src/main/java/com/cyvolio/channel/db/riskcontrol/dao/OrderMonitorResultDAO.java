/*
 * Stores order monitoring results and reads them back, either one at a time by data id or in
 * batches of rows to recheck or to alert on.
 */
package com.cyvolio.channel.db.riskcontrol.dao;

import com.cyvolio.channel.db.riskcontrol.pojo.OrderMonitorResult;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface OrderMonitorResultDAO {
	public void addOrderMonitorResult(OrderMonitorResult orderMonitorResult) ;
	
	public OrderMonitorResult getOrderMonitorResultByDataId(String dataId)
			throws DataAccessException;
	
	/**
	 * 批量捞取需要检测的数据
	 * @return List - OrderMonitorResult
	 */
	public List<OrderMonitorResult> getReCheckOrderMonitorResult(int limit)
			throws DataAccessException;
	
	/**
	 * 批量捞取需要告警的数据
	 * @return List - OrderMonitorResult
	 */
	public List<OrderMonitorResult> getAlarmOrderMonitorResult(int limit)
			throws DataAccessException;
}
