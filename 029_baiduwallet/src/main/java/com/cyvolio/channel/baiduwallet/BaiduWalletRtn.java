/*
 * Holds one Baidu Wallet query reply: the raw string fields from the XML plus values the setters
 * derive from them. setQueryStatus fills errorMsg from a fixed table of codes. setTotalAmount and
 * setFeeAmount keep yuan copies of the cent amounts. BaiduWalletQuery sets payStatus only after
 * the reply passes its checks. Since two setters write errorMsg, whichever runs last decides the
 * message.
 */
package com.cyvolio.channel.baiduwallet;

/**
 * 返回给用户的结果数据
 */
public class BaiduWalletRtn {

	private String orderNo;
	private String queryStatus;
	private String bfbOrderNo;
	private String bfbOrderCreateTime;
	private String payTime;
	private String payType;
	private String bankNo;
	private String goodsName;
	private String unitAmount;	//商品单价
	private String unitCount;	//购买数量
	private String transportAmount;	//物流运费
	private String totalAmount;
	private String feeAmount;	//手续费
	private String buyerSpUserName;	//买家商户帐号
	private String currency;			//币种
	private String payResult;//1为成功，2为失败
	private String signMethod;			//1:MD5
	private String spNo;
	/**
	 * Written by both setQueryStatus and setErrorMsg; the later call wins.
	 */
	private String errorMsg;
	/**
	 * Yuan values derived in setTotalAmount and setFeeAmount; each stays 0 until a non-empty
	 * amount is set.
	 */
	private double doubleTotalAmount;
	private double doubleFeeAmount;
	/**当此值为1的时候，才表示支付成功*/
	private int payStatus = 0;
	
    public String getErrorMsg() {
		return errorMsg;
	}
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	public double getDoubleFeeAmount() {
		return doubleFeeAmount;
	}
	public void setDoubleFeeAmount(double doubleFeeAmount) {
		this.doubleFeeAmount = doubleFeeAmount;
	}
	public void setDoubleTotalAmount(double doubleTotalAmount) {
		this.doubleTotalAmount = doubleTotalAmount;
	}
	public String getSpNo() {
		return spNo;
	}
	public void setSpNo(String spNo) {
		this.spNo = spNo;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public String getQueryStatus() {
		return queryStatus;
	}
	public void setQueryStatus(String queryStatus) {
		this.queryStatus = queryStatus;
		
		// Codes outside this list fall to the last branch, which puts the code itself in the
		// message; a null status gives a message ending in null.
		if("0".equals(queryStatus)){
			this.errorMsg = "查询到订单";
		} else if("1002".equals(queryStatus)){
			this.errorMsg = "该订单号在百度钱包系统里不存在";
		} else if("5801".equals(queryStatus)){
			this.errorMsg = "缺少请求参数";
		} else if("5802".equals(queryStatus)){
			this.errorMsg = "请求参数非法";
		} else if("5803".equals(queryStatus)){
			this.errorMsg = "不支持的签名算法";
		} else if("5804".equals(queryStatus)){
			this.errorMsg = "签名错误";
		} else if("5806".equals(queryStatus)){
			this.errorMsg = "百度钱包服务器错误";
		} else {
			this.errorMsg = "未知错误码："+queryStatus;
		}
	}
	public String getBfbOrderNo() {
		return bfbOrderNo;
	}
	public void setBfbOrderNo(String bfbOrderNo) {
		this.bfbOrderNo = bfbOrderNo;
	}
	public String getBfbOrderCreateTime() {
		return bfbOrderCreateTime;
	}
	public void setBfbOrderCreateTime(String bfbOrderCreateTime) {
		this.bfbOrderCreateTime = bfbOrderCreateTime;
	}
	public String getPayTime() {
		return payTime;
	}
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
	public String getPayType() {
		return payType;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public String getBankNo() {
		return bankNo;
	}
	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public String getBuyerSpUserName() {
		return buyerSpUserName;
	}
	public void setBuyerSpUserName(String buyerSpUserName) {
		this.buyerSpUserName = buyerSpUserName;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getPayResult() {
		return payResult;
	}
	public void setPayResult(String payResult) {
		this.payResult = payResult;
	}
	public String getSignMethod() {
		return signMethod;
	}
	public void setSignMethod(String signMethod) {
		this.signMethod = signMethod;
	}
	public String getUnitAmount() {
		return unitAmount;
	}
	public void setUnitAmount(String unitAmount) {
		this.unitAmount = unitAmount;
	}
	public String getUnitCount() {
		return unitCount;
	}
	public void setUnitCount(String unitCount) {
		this.unitCount = unitCount;
	}
	public String getTransportAmount() {
		return transportAmount;
	}
	public void setTransportAmount(String transportAmount) {
		this.transportAmount = transportAmount;
	}
	public String getTotalAmount() {
		return totalAmount;
	}
	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
		// Null or empty input leaves the previous double in place. The string is in cents, so
		// "1050" becomes 10.5, while a non-numeric value such as "abc" becomes 0.
		if(totalAmount != null && totalAmount.length() > 0){
			try{
			this.doubleTotalAmount = Double.parseDouble(totalAmount) / 100;
			} catch(NumberFormatException e){
				this.doubleTotalAmount = 0;
			}
		}
	}
	public String getFeeAmount() {
		return feeAmount;
	}
	public void setFeeAmount(String feeAmount) {
		this.feeAmount = feeAmount;
		if(feeAmount != null && feeAmount.length() > 0){
			try{
				// Same conversion as setTotalAmount: "50" gives 0.5.
				this.doubleFeeAmount = Double.parseDouble(feeAmount) / 100;
			} catch(NumberFormatException e){
				this.doubleFeeAmount = 0;
			}
		}
	}
	
	public double getDoubleTotalAmount() {
		return doubleTotalAmount;
	}
	
	/**
	 * Total minus fee in yuan: a total of "1050" and a fee of "50" give 10.5 - 0.5 = 10.0.
	 * BaiduWalletMonitor reports getDoubleTotalAmount, not this value.
	 */
	public double getFactAmount(){
		return this.doubleTotalAmount - this.doubleFeeAmount;
	}
	
	/**
	 * Stays 0 unless BaiduWalletQuery sets it to 1 for pay_result 1 or 2 for pay_result 2; only 1
	 * counts as paid in BaiduWalletMonitor.
	 */
	public int getPayStatus() {
		return payStatus;
	}
	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}
	
}
