/*
 * Holds one parsed payment-query response as strings, plus values derived from them. Setting the
 * total or fee amount also stores it converted from fen to yuan, and setting the query status also
 * sets a matching errorMsg. payStatus is filled in by the query code after its checks. Because
 * setters change other fields, the order in which a caller invokes them decides what errorMsg and
 * the double amounts end up holding.
 */
package com.cyvolio.channel.baiduwallet;

public class BaiduWalletRtn {

	//这部分是百度钱包返回的属性
	private String orderNo;//商户订单号
	private String queryStatus;//查询状态
	private String bfbOrderNo;//百付宝订单号
	private String bfbOrderCreateTime;//百付宝订单创建时间
	private String payTime;//支付时间
	private String payType;//支付方式
	private String bankNo;//支付银行卡标识
	private String goodsName;//商品名称
	private String unitAmount;//商品单价
	private String unitCount;//商品数量
	private String transportAmount;//物品运费
	private String totalAmount;//总价 分为单位
	private String feeAmount;//手续费 分为单位
	private String buyerSpUserName;//买家的百度钱包用户名
	private String currency;//币种
	private String payResult;//支付结果
	private String signMethod;//签名方式 1-MD5 2-SHA1
	private String spNo;//商户号
	/**
	 * Holds whichever message was set last, either from the code table in setQueryStatus or
	 * directly through setErrorMsg.
	 */
	private String errorMsg;
	
	//以下两个值 可以根据 totalAmount feeAmount字段解析得到 并且这里我们统一以元为单位
	private double doubleFeeAmount;
	/**
	 * These yuan values are derived in setFeeAmount and setTotalAmount, and both stay 0.0 until a
	 * non-empty amount is set.
	 */
	private double doubleTotalAmount;
	
	//1-支付成功 2-支付失败 0-其他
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
		// Known status codes map to fixed messages, e.g. "1002" gives the order-not-found text;
		// any other value, null included, gives the unknown-code message with the value appended.
		if("0".equals(queryStatus)){
			this.errorMsg="查询到订单";
		}else if("1002".equals(queryStatus)){
			this.errorMsg="该订单号在百度钱包系统里不存在";	
		}else if("5801".equals(queryStatus)){
			this.errorMsg="缺少请求参数";
		}else if("5802".equals(queryStatus)){
			this.errorMsg="请求参数非法";
		}else if("5803".equals(queryStatus)){
			this.errorMsg="不支持的签名算法";
		}else if("5804".equals(queryStatus)){
			this.errorMsg="签名错误";
		}else if("5806".equals(queryStatus)){
			this.errorMsg="百度钱包服务器错误";
		}else{
			this.errorMsg="未知错误码："+queryStatus;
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
		// Null or empty input leaves doubleTotalAmount unchanged; otherwise fen becomes yuan, so
		// "1999" gives 19.99, and non-numeric text gives 0.
		if(null!=totalAmount&&totalAmount.length()>0){
			try{
				this.doubleTotalAmount=Double.parseDouble(totalAmount)/100;
			}catch(NumberFormatException e){
				doubleTotalAmount=0;
			}
		}
	}
	public String getFeeAmount() {
		return feeAmount;
	}
	public void setFeeAmount(String feeAmount) {
		this.feeAmount = feeAmount;
		// Same rule as the total: "120" gives 1.2, an empty value keeps the old amount, and
		// non-numeric text gives 0.
		if(null!=feeAmount&&feeAmount.length()>0){
			try{
				this.doubleFeeAmount=Double.parseDouble(feeAmount)/100;
			}catch(NumberFormatException e){
				doubleFeeAmount=0;
			}
		}
	}
	public double getDoubleTotalAmount() {
		return doubleTotalAmount;
	}
	
	public double getFactAmount(){
		// Net amount in yuan, e.g. a total of "1999" and a fee of "120" give 19.99 - 1.2, about
		// 18.79 after double rounding.
		return doubleTotalAmount-doubleFeeAmount;
	}
	
	public int getPayStatus() {
		return payStatus;
	}
	/**
	 * BaiduWalletQuery sets this to 1 or 2 from pay_result; the default 0 covers every other
	 * outcome.
	 */
	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}
	
	
}
