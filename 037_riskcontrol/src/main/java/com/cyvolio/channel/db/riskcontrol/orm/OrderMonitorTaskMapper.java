/*
 * Declares the mapper methods that OrderMonitorTaskDAOImpl forwards to one for one, with the same
 * parameters and return types.
 */
package com.cyvolio.channel.db.riskcontrol.orm;

import com.cyvolio.channel.db.riskcontrol.pojo.OrderMonitorTask;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface OrderMonitorTaskMapper {

    OrderMonitorTask getOrderMonitorTaskByName(String taskName) throws DataAccessException;

    List<String> listAllTaskName() throws DataAccessException;

    int getOrderMonitorTaskCount(String taskName, String inUse, String fromTime, String toTime)
            throws DataAccessException;

    /**
     * orderBy and limit arrive as plain strings, so their format is whatever the mapped query
     * expects. The first four filters match getOrderMonitorTaskCount.
     */
    List<OrderMonitorTask> getOrderMonitorTaskList(String taskName, String inUse,
            String fromTime, String toTime, String orderBy, String limit) throws DataAccessException;

    void saveOrderMonitorTask(OrderMonitorTask orderMonitorTask) throws DataAccessException;

    void updateOrderMonitorTask(OrderMonitorTask orderMonitorTask) throws DataAccessException;
}
