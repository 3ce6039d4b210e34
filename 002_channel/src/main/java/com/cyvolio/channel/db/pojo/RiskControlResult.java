/*
 * Bean of nine fields with unchecked getters and setters and no logic of its own.
 */
package com.cyvolio.channel.db.pojo;

/**
 * 风控结果 (risk_control_result)
 */
public class RiskControlResult extends AbstractBaseEntity {
	private static final long serialVersionUID = 300338120071293875L;

	private String taskName;
	private String dataId;
	/**
	 * The array is stored and returned by reference, not copied, so a caller that changes it later
	 * changes this bean's data.
	 */
	private byte[] data;
	private String payType;
	private String errorCode;
	/**
	 * resultValue and resultDesc are free strings; no set of allowed values is enforced here.
	 */
	private String resultValue;
	private String resultDesc;
	private String alarmLevel;
	/**
	 * Boxed Integer: null until set, and nothing in this class counts failures.
	 */
	private Integer failCount;

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getDataId() {
		return dataId;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getResultValue() {
		return resultValue;
	}

	public void setResultValue(String resultValue) {
		this.resultValue = resultValue;
	}

	public String getResultDesc() {
		return resultDesc;
	}

	public void setResultDesc(String resultDesc) {
		this.resultDesc = resultDesc;
	}

	public String getAlarmLevel() {
		return alarmLevel;
	}

	public void setAlarmLevel(String alarmLevel) {
		this.alarmLevel = alarmLevel;
	}

	public Integer getFailCount() {
		return failCount;
	}

	public void setFailCount(Integer failCount) {
		this.failCount = failCount;
	}

}
