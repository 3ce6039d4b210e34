/*
 * Carries one order monitoring result, keyed by task number and data id, with pay type, failure
 * count, code, description, alarm level and result value. Three Integer getters substitute a
 * default when their field is null, so callers never get null from them, while the setters store
 * whatever is passed, null included.
 */
package com.cyvolio.channel.db.riskcontrol.pojo;

public class OrderMonitorResult extends AbstractBaseEntity {
	private static final long serialVersionUID = 3452439245885669833L;
	
	private String taskNo;
	
	private String dataId;
	
	private String payType;

	private Integer failCount;

	private String code;

	private String resultDesc;

	private Integer alarmLevel;
	
	private Integer orderMonitorResult;
	
	
	public String getTaskNo() {
		return taskNo;
	}

	public void setTaskNo(String taskNo) {
		this.taskNo = taskNo;
	}

	public String getDataId() {
		return dataId;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	/**
	 * A count that was never set, or was set to null, reads as 1; a stored 3 reads back as 3.
	 */
	public Integer getFailCount() {
		return failCount == null ? 1 : failCount;
	}

	public void setFailCount(Integer failCount) {
		this.failCount = failCount;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getResultDesc() {
		return resultDesc;
	}

	public void setResultDesc(String resultDesc) {
		this.resultDesc = resultDesc;
	}

	public Integer getAlarmLevel() {
		return alarmLevel == null ? 1 :alarmLevel;
	}

	public void setAlarmLevel(Integer alarmLevel) {
		this.alarmLevel = alarmLevel;
	}

	/**
	 * Null reads as 0 here, unlike failCount and alarmLevel, which default to 1.
	 */
	public Integer getOrderMonitorResult() {
		return orderMonitorResult == null ?0 :orderMonitorResult;
	}

	public void setOrderMonitorResult(Integer orderMonitorResult) {
		this.orderMonitorResult = orderMonitorResult;
	}

}
