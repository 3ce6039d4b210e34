/*
 * Declares data access for order monitor tasks: lookup by task name, a list of all task names, a
 * filtered count, a filtered, ordered and limited list, plus save and update. Any of the methods
 * may throw Spring's DataAccessException.
 */
package com.cyvolio.channel.db.riskcontrol.dao;

import com.cyvolio.channel.db.riskcontrol.pojo.OrderMonitorTask;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface OrderMonitorTaskDAO {

    OrderMonitorTask getOrderMonitorTaskByName(String taskName) throws DataAccessException;

    List<String> listAllTaskName() throws DataAccessException;

    /**
     * Takes the same four filters as getOrderMonitorTaskList.
     */
    int getOrderMonitorTaskCount(String taskName, String inUse, String fromTime, String toTime)
            throws DataAccessException;

    List<OrderMonitorTask> getOrderMonitorTaskList(String taskName, String inUse, String fromTime, String toTime,
            String orderBy, String limit) throws DataAccessException;

    void saveOrderMonitorTask(OrderMonitorTask orderMonitorTask) throws DataAccessException;

    void updateOrderMonitorTask(OrderMonitorTask orderMonitorTask) throws DataAccessException;
}
