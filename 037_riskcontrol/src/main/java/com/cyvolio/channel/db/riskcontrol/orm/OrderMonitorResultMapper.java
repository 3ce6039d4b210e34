/*
 * Declares persistence calls for order monitor results: save, fetch by task name and value or by
 * id, update, a filtered count, a map-filtered list and a map-filtered delete.
 */
package com.cyvolio.channel.db.riskcontrol.orm;

import com.cyvolio.channel.db.riskcontrol.pojo.OrderMonitorResult;

import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;

public interface OrderMonitorResultMapper {
    void saveOrderMonitorResult(OrderMonitorResult result);

    OrderMonitorResult getOrderMonitorResult(String taskName, String value);

    OrderMonitorResult getOrderMonitorResultById(long id);

    void updateOrderMonitorResult(OrderMonitorResult result);

    /**
     * @param limit
     *            获取最后多少条记录
     */
    List<OrderMonitorResult> getOrderMonitorResultByValueAndAlarmLevel(String value, String[] alarmLevel, int limit);

    /**
     * Filters arrive as separate strings. The GTE and LT suffixes mark creation time as an
     * inclusive lower bound and an exclusive upper bound.
     */
    int getOrderMonitorResultCount(String name, String value, String alarmLevel,
            String createTimeGTE, String createTimeLT, String isSend) throws DataAccessException;

    List<OrderMonitorResult> getOrderMonitorResultList(Map<String, Object> map) throws DataAccessException;

    void delOrderMonitorResult(Map<String, Object> map) throws DataAccessException;
}
