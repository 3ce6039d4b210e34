/*
 * Declares RiskControlResult storage: insert, update, lookups by xunleiId plus taskNo or by
 * numeric id, a capped query by alarm levels, and a filtered count with a matching list.
 */
package com.cyvolio.channel.db.orm;

import com.cyvolio.channel.db.pojo.RiskControlResult;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface RiskControlResultMapper {

    public void saveRiskControlResult(RiskControlResult result) throws DataAccessException;

    public RiskControlResult getRiskControlResult(String xunleiId, String taskNo)
            throws DataAccessException;

    public RiskControlResult getRiskControlResultById(long id) throws DataAccessException;

    public void updateRiskControlResult(RiskControlResult result) throws DataAccessException;

    public List<RiskControlResult> getRiskControlResultByValueAndAlarmLevel(String xunleiId,
            String[] alarmLevel, int limit) throws DataAccessException;

    /**
     * Returns a primitive int, so it cannot report null, and dates and times are passed as
     * Strings.
     */
    public int getRiskControlResultCount(String taskNo, String alarmLevel,
            String xunleiId, String date, String beginTime,
            String endTimestamp) throws DataAccessException;

    /**
     * Takes the count's six filters plus taskResult and righttype, and no row limit.
     */
    public List<RiskControlResult> getRiskControlResultList(String taskNo,
            String alarmLevel, String xunleiId, String taskResult,
            String righttype, String date, String beginTime,
            String endTimestamp) throws DataAccessException;

}
