/*
 * Holds a batch query result: the status and error code, the raw batch fields as strings, and the
 * parsed per-order map.
 */
package com.cyvolio.channel.xlalipayuser.vo;

import java.util.Map;

public class AlipayUserQueryResp 
{
	private String isSuccess;//是否成功
	
	private String error;//错误代码
	
	/**
	 * Set to "F" for a NO_RECORD reply; "W" makes the detail query skip order parsing.
	 */
	private String batchStatus;
	
	private String btnNum;//订单个数
	
	private String btnSucNum;//成功订单数量
	
	private String btnSuccSum;//成功订单总额
	
	/**
	 * Total amount as returned; the detail query parses it and divides it by 100 before comparing.
	 */
	private String btnSum;
	
	/**
	 * Raw order records, separated by |, with ^-separated fields.
	 */
	private String resData;
	
	/**
	 * Keyed by order id; doQueryWithDetail sets it only after all count and amount checks pass.
	 */
	private Map<String, AlipayUserQueryOrderInfo> orderDetailsMap;

	public String getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getBtnNum() {
		return btnNum;
	}

	public void setBtnNum(String btnNum) {
		this.btnNum = btnNum;
	}

	public String getBtnSucNum() {
		return btnSucNum;
	}

	public void setBtnSucNum(String btnSucNum) {
		this.btnSucNum = btnSucNum;
	}

	public String getBtnSuccSum() {
		return btnSuccSum;
	}

	public void setBtnSuccSum(String btnSuccSum) {
		this.btnSuccSum = btnSuccSum;
	}

	public String getResData() {
		return resData;
	}

	public void setResData(String resData) {
		this.resData = resData;
	}

	public Map<String, AlipayUserQueryOrderInfo> getOrderDetailsMap() {
		return orderDetailsMap;
	}

	public void setOrderDetailsMap(
			Map<String, AlipayUserQueryOrderInfo> orderDetailsMap) {
		this.orderDetailsMap = orderDetailsMap;
	}

	public String getBatchStatus() {
		return batchStatus;
	}

	public void setBatchStatus(String batchStatus) {
		this.batchStatus = batchStatus;
	}

	public String getBtnSum() {
		return btnSum;
	}

	public void setBtnSum(String btnSum) {
		this.btnSum = btnSum;
	}
	
}
