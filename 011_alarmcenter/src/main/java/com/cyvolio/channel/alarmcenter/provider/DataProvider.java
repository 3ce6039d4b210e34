package com.cyvolio.channel.alarmcenter.provider;

import com.cyvolio.channel.alarmcenter.dbservice.pojo.AlarmData;

import java.util.List;

/**
 * Source of records still to be alarmed, and the place their alarmed status is written back after
 * an alarm attempt.
 */
public interface DataProvider {
    
    /**
     * get data to be alarmed
     * @return
     */
    public List<AlarmData> loadData();
    
    /**
     * get data with limited size to be alarmed
     * @param maxSize
     * @return
     */
    public List<AlarmData> loadData(int maxSize);
    
    /**
     * mark alarmed data as alarmed
     * @param data
     */
    public void alarmedData(List<AlarmData> data);
    
    /**
     * mark not alarmed but retrieved from db data as not alarmed
     * @param notAlarmedData
     */
    public void notAlarmedData(List<AlarmData> notAlarmedData);
}
