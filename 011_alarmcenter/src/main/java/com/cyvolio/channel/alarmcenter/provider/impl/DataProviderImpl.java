/*
 * Reads AlarmData records not yet alarmed through AlarmDataDAO and writes their alarmed flag back
 * by id. The two loaders both ask for status false, one with an example object and one with a row
 * cap. The two marking methods share the same id-gathering step and differ only in the flag they
 * send: true or false.
 */
package com.cyvolio.channel.alarmcenter.provider.impl;

import com.cyvolio.channel.alarmcenter.dbservice.dao.AlarmDataDAO;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.AlarmData;
import com.cyvolio.channel.alarmcenter.provider.DataProvider;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class DataProviderImpl implements DataProvider {
    
    @Autowired
    private AlarmDataDAO alarmDataDAO;

    @Override
    public List<AlarmData> loadData() {
        AlarmData alarmData = new AlarmData();
        alarmData.setAlarmed(false);
        return this.alarmDataDAO.findAlarmData(alarmData);
    }
    
    @Override
    public List<AlarmData> loadData(int maxSize) {
        return alarmDataDAO.findAlarmDataByStatus(false, maxSize);
    }

    @Override
    public void alarmedData(List<AlarmData> alarmData) {
        // A null or empty list returns before any DAO call, so no update runs.
        if (CollectionUtils.isEmpty(alarmData)) {
            return;
        }
        // Ids keep list order, so records with ids 4, 9 and 2 become [4, 9, 2].
        Long[] ids = new Long[alarmData.size()];
        for (int i = 0; i < alarmData.size(); i++) {
            ids[i] = alarmData.get(i).getId();
        }
        this.alarmDataDAO.updateAlarmDataStatus(ids, true);
    }
    
    @Override
    public void notAlarmedData(List<AlarmData> notAlarmedData) {
        if (CollectionUtils.isEmpty(notAlarmedData)) {
            return;
        }
        Long[] ids = new Long[notAlarmedData.size()];
        for (int i = 0; i < notAlarmedData.size(); i++) {
            ids[i] = notAlarmedData.get(i).getId();
        }
        this.alarmDataDAO.updateAlarmDataStatus(ids, false);
    }
}
