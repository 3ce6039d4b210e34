/*
 * Implements the order monitor task DAO as a Spring service that passes each call unchanged to the
 * injected OrderMonitorTaskMapper and returns its result. This class declares no transaction for
 * reads, while save and update each run in a read-write Spring transaction. Spring rolls a
 * transaction back on a runtime exception, and DataAccessException is one, so a failed write there
 * does not commit.
 */
package com.cyvolio.channel.db.riskcontrol.dao.impl;

import com.cyvolio.channel.db.riskcontrol.dao.OrderMonitorTaskDAO;
import com.cyvolio.channel.db.riskcontrol.orm.OrderMonitorTaskMapper;
import com.cyvolio.channel.db.riskcontrol.pojo.OrderMonitorTask;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OrderMonitorTaskDAOImpl implements OrderMonitorTaskDAO {

    /**
     * Spring injects this by type, and every method below depends on it.
     */
    @Autowired
    private OrderMonitorTaskMapper orderMonitorTaskMapper;

    @Override
    public OrderMonitorTask getOrderMonitorTaskByName(String taskName) {
        return orderMonitorTaskMapper.getOrderMonitorTaskByName(taskName);
    }

    @Override
    public List<String> listAllTaskName() throws DataAccessException {
        return orderMonitorTaskMapper.listAllTaskName();
    }

    @Override
    public int getOrderMonitorTaskCount(String taskName, String inUse, String fromTime, String toTime)
            throws DataAccessException {
        return orderMonitorTaskMapper.getOrderMonitorTaskCount(taskName, inUse, fromTime, toTime);
    }

    @Override
    public List<OrderMonitorTask> getOrderMonitorTaskList(String taskName, String inUse, String fromTime,
            String toTime, String orderBy, String limit) throws DataAccessException {
        return orderMonitorTaskMapper.getOrderMonitorTaskList(taskName, inUse, fromTime, toTime, orderBy, limit);
    }

    @Override
    @Transactional(readOnly = false)
    public void saveOrderMonitorTask(OrderMonitorTask orderMonitorTask) throws DataAccessException {
        orderMonitorTaskMapper.saveOrderMonitorTask(orderMonitorTask);
    }

    @Override
    @Transactional(readOnly = false)
    public void updateOrderMonitorTask(OrderMonitorTask orderMonitorTask) throws DataAccessException {
        orderMonitorTaskMapper.updateOrderMonitorTask(orderMonitorTask);
    }

}
