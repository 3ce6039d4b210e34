/*
 * Holds the result of a united order query, annotated for Jackson with root name query_result and
 * snake_case property names on the getters. Setting the error code also sets isSuccess: "Y" for
 * the SUCCESS code "00" and "N" for anything else. hasErrors reads that flag.
 * generateUnitedQueryResult creates a result from a code, and setQueriedOrderInfo then either
 * copies a found order's fields or switches the result to the not-found error.
 */
package com.cyvolio.channel.gateway.order.vo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;
import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.gateway.common.constants.ErrorCodes;
import com.cyvolio.channel.gateway.common.utils.DateUtils;

@JsonRootName(value = "query_result")
public class UnitedQueryResult {
    
    /**
     * The only code that counts as success; any other value passed to setErrorCode marks the
     * result as failed.
     */
    public static final String SUCCESS = "00";
    
	private String isSuccess;
	private String errorCode;
	private String errorMsg;
	
    private String bizNo;
    private String bizOrderId;
    /**
     * A primitive int, so a result without an order still reports 0.
     */
    private int orderAmt;
    private String xunleiId;
    private String userShow;
    private String orderStatus;
    private String productName;
    private String resultTime;
    private String xunleiPayId;
    
    @JsonProperty("is_success")
	public String getIsSuccess() {
		return isSuccess;
	}

	@JsonProperty("error_code")
	public String getErrorCode() {
		return errorCode;
	}

	/**
	 * Derives isSuccess from the code; a null code counts as failure, since SUCCESS.equals(null)
	 * is false.
	 */
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
		if(SUCCESS.equals(errorCode)){
			this.setIsSuccess("Y");
		}else{
			this.setIsSuccess("N");
		}
	}

	@JsonProperty("error_msg")
	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	
	@JsonProperty("biz_no")
	public String getBizNo() {
		return bizNo;
	}

	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}

	@JsonProperty("biz_order_id")
	public String getBizOrderId() {
		return bizOrderId;
	}

	public void setBizOrderId(String bizOrderId) {
		this.bizOrderId = bizOrderId;
	}
	
	@JsonProperty("order_amt")
	public int getOrderAmt() {
		return orderAmt;
	}

	public void setOrderAmt(int orderAmt) {
		this.orderAmt = orderAmt;
	}
	
	@JsonProperty("xunlei_id")
	public String getXunleiId() {
		return xunleiId;
	}

	public void setXunleiId(String xunleiId) {
		this.xunleiId = xunleiId;
	}

	@JsonProperty("user_show")
	public String getUserShow() {
		return userShow;
	}

	public void setUserShow(String userShow) {
		this.userShow = userShow;
	}

	@JsonProperty("order_status")
	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	@JsonProperty("product_name")
	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	@JsonProperty("result_time")
	public String getResultTime() {
		return resultTime;
	}

	public void setResultTime(String resultTime) {
		this.resultTime = resultTime;
	}

	@JsonProperty("xunlei_pay_id")
	public String getXunleiPayId() {
		return xunleiPayId;
	}

	public void setXunleiPayId(String xunleiPayId) {
		this.xunleiPayId = xunleiPayId;
	}

	/**
	 * Sets the flag alone without touching errorCode, so calling it by itself can leave the two
	 * disagreeing.
	 */
	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	/**
	 * True only when the flag is exactly "N"; a new object whose flag was never set has a null
	 * flag and reports no errors.
	 */
	public boolean hasErrors() {
		return "N".equals(isSuccess);
	}

	/**
	 * 根据订单信息，填充处理结果
	 * @param payOrder
	 */
	public void setQueriedOrderInfo(PayOrder payOrder) {
		if(null == payOrder){
			this.setIsSuccess("N");
			// setErrorCode sets isSuccess again from this code, after the explicit "N" above.
			this.setErrorCode(ErrorCodes.ERROR_QUERY_UNFOUND);
			this.setErrorMsg("Unfound");
		}else{
			// For a found order the error code and flag keep their earlier values, so a SUCCESS
			// result stays successful.
			this.setBizNo(payOrder.getBizNo());
			this.setBizOrderId(payOrder.getBizOrderId());
			this.setOrderAmt(payOrder.getOrderAmt());
			this.setOrderStatus(payOrder.getStatus());
			this.setProductName(payOrder.getProductName());
			// resultTime comes from the order's last update time, turned into text by DateUtils.
			this.setResultTime(DateUtils.timeToYyyyMMddhhmmss(payOrder.getUpdateTime()));
			this.setUserShow(payOrder.getUserShow());
			this.setXunleiId(payOrder.getXunleiId());
			this.setXunleiPayId(payOrder.getXunleiPayId());
		}
	}
	
	/**
	 * Only the code and the derived flag are set; errorMsg and all order fields stay unset until
	 * the caller fills them.
	 */
	public static UnitedQueryResult generateUnitedQueryResult(String errorCode){
		UnitedQueryResult result = new UnitedQueryResult();
		result.setErrorCode(errorCode);
		return result;
	}
}
