/*
 * Thin repository over AlarmDataMapper. Every method passes its arguments straight to the mapper
 * method of the same name and returns the result unchanged, adding no checks, defaults or
 * transactions of its own.
 */
package com.cyvolio.channel.alarmcenter.dbservice.dao.impl;

import com.cyvolio.channel.alarmcenter.dbservice.dao.AlarmDataDAO;
import com.cyvolio.channel.alarmcenter.dbservice.orm.AlarmDataMapper;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.AlarmData;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Repository;

@Repository
public class AlarmDataDAOImpl implements AlarmDataDAO {

    /**
     * Set by Spring field injection, so an instance built with new has a null mapper.
     */
    @Autowired
    private AlarmDataMapper alarmDataMapper;

    @Override
    public void saveAlarmData(AlarmData alarmData) throws DataAccessException {
        alarmDataMapper.saveAlarmData(alarmData);
    }

    @Override
    public void updateAlarmData(AlarmData alarmData) throws DataAccessException {
        alarmDataMapper.updateAlarmData(alarmData);
    }

    @Override
    public List<AlarmData> findAlarmData(AlarmData alarmData) throws DataAccessException {
        return alarmDataMapper.findAlarmData(alarmData);
    }

    @Override
    public List<AlarmData> findAlarmDataByStatus(Boolean status, int count) throws DataAccessException {
        // status is a nullable Boolean and count is an int; both reach the mapper unchanged, as
        // does the ids array in updateAlarmDataStatus.
        return alarmDataMapper.findAlarmDataByStatus(status, count);
    }

    @Override
    public void updateAlarmDataStatus(Long[] ids, boolean status) throws DataAccessException {
        alarmDataMapper.updateAlarmDataStatus(ids, status);
    }
}
