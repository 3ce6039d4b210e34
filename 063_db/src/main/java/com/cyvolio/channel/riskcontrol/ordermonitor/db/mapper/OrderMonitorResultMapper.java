/*
 * MyBatis mapper that stores order monitor results, finds one by data id, and fetches recheck and
 * alarm lists sized by scanSize. It uses the OrderMonitorResult class from its own pojo package.
 */
package com.cyvolio.channel.riskcontrol.ordermonitor.db.mapper;

import com.cyvolio.channel.riskcontrol.ordermonitor.db.pojo.OrderMonitorResult;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface OrderMonitorResultMapper {
	void addOrderMonitorResult(OrderMonitorResult OrderMonitorResult) throws DataAccessException;

	OrderMonitorResult getOrderMonitorResultByDataId(String dataId) throws DataAccessException;

	List<OrderMonitorResult> getReCheckOrderMonitorResult(int scanSize) throws DataAccessException;

	List<OrderMonitorResult> getAlarmOrderMonitorResult(int scanSize) throws DataAccessException;
}
