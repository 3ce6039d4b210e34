/*
 * Runs one alarm pass. It fetches up to 50 records that are not yet alarmed, hands each one to
 * AlarmEngine, and then writes back the outcome through DataProvider. Records the engine reports
 * as true are marked alarmed, and the rest of the batch goes to notAlarmedData. A failure on one
 * record, or on either write-back, is logged and does not stop the later steps.
 */
package com.cyvolio.channel.alarmcenter.task.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.AlarmData;
import com.cyvolio.channel.alarmcenter.engine.AlarmEngine;
import com.cyvolio.channel.alarmcenter.provider.DataProvider;
import com.cyvolio.channel.alarmcenter.task.AlarmTask;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class AlarmTaskImpl implements AlarmTask {
    
    private static final Logger logger = LoggerFactory.getLogger(AlarmTaskImpl.class);
    
    /**
     * Caps the records handled in one pass; anything beyond 50 is not touched this time.
     */
    public static final int MAX_FETCH_DATA_SIZE = 50;
    
    // 调用AlarmEngine执行告警
    @Autowired
    private AlarmEngine alarmEngine;
    
    // 提供需告警的数据
    @Autowired
    private DataProvider dataProvider;

    public void execute () {
        List<AlarmData> alarmDataList = this.dataProvider.loadData(MAX_FETCH_DATA_SIZE);
        
        // A null or empty result ends the pass before any engine call or status update.
        if (CollectionUtils.isEmpty(alarmDataList)) {
            if (logger.isDebugEnabled()) {
                logger.debug("nothing to alarm...");
            }
            return;
        }
        
        // 尝试打印从数据库中取到的数据
        if (logger.isDebugEnabled()) {
            try {
                logger.debug("fetch alarmData: {}", new ObjectMapper().writeValueAsString(alarmDataList));
            } catch (JsonProcessingException e) {
            }
        }
        
        List<AlarmData> alarmedDataList = new ArrayList<AlarmData>();
        for (AlarmData data : alarmDataList) {
            // The try sits inside the loop, so an exception skips only that record, which stays
            // out of alarmedDataList and counts as not alarmed.
            try {
                // 对每笔记录执行告警, 把告警过的数据放入alarmedDataList
                boolean alarmed = this.alarmEngine.alarm(data);
                if (logger.isInfoEnabled()) {
                    logger.info("alarm data: {}, alarmed result: {}", data, alarmed);
                }
                if (alarmed) {
                    alarmedDataList.add(data);
                }
            } catch (Exception ex) {
                try {
                    logger.error("alarm data: " + new ObjectMapper().writeValueAsString(data) + " error with message: " + ex.getMessage(), ex);
                } catch (JsonProcessingException e) {
                }
            }
        }
        
        // 修改告警过的数据为告警状态
        try {
            this.dataProvider.alarmedData(alarmedDataList);
        } catch (Exception ex) {
            logger.error("mark alarm data as alarmed error with message: " + ex.getMessage(), ex);
        }
        
        // 修改从数据库中读取过但是未告警的数据为未告警状态
        try {
            // removeAll takes the alarmed records out of the fetched list in place and returns
            // true only if it removed any. In a batch of 5 with 2 alarmed, the other 3 are marked
            // not alarmed. With 0 alarmed, the call is skipped.
            boolean removed = alarmDataList.removeAll(alarmedDataList);
            if (removed) {
                this.dataProvider.notAlarmedData(alarmDataList);
            }
        } catch (Exception ex) {
            logger.error("mark alarm data as not alarmed error with message: " + ex.getMessage(), ex);
        }
    }
}
