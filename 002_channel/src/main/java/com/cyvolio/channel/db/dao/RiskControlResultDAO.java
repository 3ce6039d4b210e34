/*
 * Stores and updates risk control results, and reads them by name and value, by numeric id, or by
 * value within a set of alarm levels up to a row limit.
 */
package com.cyvolio.channel.db.dao;

import com.cyvolio.channel.db.pojo.RiskControlResult;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface RiskControlResultDAO {

	public void saveRiskControlResult(RiskControlResult result) throws DataAccessException;
	
	public RiskControlResult getRiskControlResult(String name, String value) throws DataAccessException;
	
	public RiskControlResult getRiskControlResultById(long id) throws DataAccessException;
	
	public List<RiskControlResult> getRiskControlResultByValueAndAlarmLevel(String value, String[] alarmLevel, int limit) throws DataAccessException;
	
	public void updateRiskControlResult(RiskControlResult result) throws DataAccessException;
	
	/**
	 * The count and list queries share the same six filters; the list also takes from and to
	 * bounds.
	 */
	public int getRiskControlResultCount(String value, String task, String alarmLevel, String orderNo, String partnerNo, String status);
	
	public List<RiskControlResult> getRiskControlResultList(String value, String task, String alarmLevel, String orderNo, String partnerNo, String status, String from, String to);
}
