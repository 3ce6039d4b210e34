/*
 * Thin repository over AlarmItemMapper: save, update and find each forward the given AlarmItem to
 * the mapper method of the same name, and find returns the mapper's list unchanged.
 */
package com.cyvolio.channel.alarmcenter.dbservice.dao.impl;

import com.cyvolio.channel.alarmcenter.dbservice.dao.AlarmItemDAO;
import com.cyvolio.channel.alarmcenter.dbservice.orm.AlarmItemMapper;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.AlarmItem;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Repository;

@Repository
public class AlarmItemDAOImpl implements AlarmItemDAO {

    /**
     * Set by Spring field injection; the class holds no other state.
     */
    @Autowired
    private AlarmItemMapper alarmItemMapper;

    @Override
    public void saveAlarmItem(AlarmItem alarmItem) throws DataAccessException {
        alarmItemMapper.saveAlarmItem(alarmItem);
    }

    @Override
    public void updateAlarmItem(AlarmItem alarmItem) throws DataAccessException {
        alarmItemMapper.updateAlarmItem(alarmItem);
    }

    @Override
    public List<AlarmItem> findAlarmItem(AlarmItem alarmItem) throws DataAccessException {
        // The argument is forwarded as is; the mapper decides how its fields filter rows.
        return alarmItemMapper.findAlarmItem(alarmItem);
    }
}
