/*
 * Declares RiskControlTask lookup by name, a listing of all task names, insert, update, and a
 * filtered count with a matching list query.
 */
package com.cyvolio.channel.db.orm;

import com.cyvolio.channel.db.pojo.RiskControlTask;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface RiskControlTaskMapper {

    public RiskControlTask getRiskControlTaskByName(String taskName) throws DataAccessException;

    public List<String> getAllTaskName() throws DataAccessException;

    public int getRiskControlTaskCount(String taskName, String businessProcess,
            String strategy, String alarmLevel) throws DataAccessException;

    /**
     * beginNo and length are Strings and come before the same four filters that the count method
     * takes.
     */
    public List<RiskControlTask> getRiskControlTaskList(String beginNo, String length,
            String taskName, String businessProcess,
            String strategy, String alarmLevel) throws DataAccessException;

    public void saveRiskControlTask(RiskControlTask task) throws DataAccessException;

    public void updateRiskControlTask(RiskControlTask task) throws DataAccessException;

}
