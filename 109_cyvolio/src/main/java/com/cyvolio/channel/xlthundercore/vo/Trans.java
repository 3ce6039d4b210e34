/*
 * Carries one accounting request or response as a serializable bean. It holds the transfer fields,
 * the account balance figures, the query range and paging fields, and a list of Thundertrans
 * records. Every accessor stores and returns its value as given, except setUserId, which
 * normalizes its input. Every field defaults to null, except realClientIp, cardNo and isAutoPay,
 * which start as empty strings. No call order is required between members.
 */
package com.cyvolio.channel.xlthundercore.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 记账交易实体类
 */
public class Trans implements Serializable {

	/**
	 * The version is fixed at 1, so serialization checks no longer follow the class structure.
	 * Streams written before a field change still deserialize: a removed field is dropped, and an
	 * added field keeps its Java default.
	 */
	private static final long serialVersionUID = 1L;
	
	private String bizNo;//业务流水号
	
	private String applyId;//应用代码
	
	private String userId;//用户ID
	
	private String transTo;//转入用户
	
	/**
	 * The amounts and sums use the Double wrapper, so an unset value is null rather than 0.0.
	 * Auto-unboxing one, for example in arithmetic or when assigning it to a double, throws
	 * NullPointerException. This applies equally to balance, froze, rechargeSum and consumeSum.
	 */
	private Double transValue;//交易金额
	
	private String balanceDate;//帐务日期
	
	private String frozeId;//冻结编号
	
	private String transtime;//交易时间
	
	private String fzOperateType;//冻结或解冻操作主体类别
	
	private String command;//交易命令
	
	private String transKind;//资金交易种类
	
	private String clientip;//请求客户IP
	
	private Double balance;//账户余额
	
	private Double froze;//冻结
	
	private String userType;//账户类型
	
	private String userStatus;//账户状态
	
	private String openTime;//开户时间
	
	private String lastRechargeTime;//最后一次充值时间
	
	private String lastConsumeTime;//最后一次消费时间
	
	private Double rechargeSum;//充值总计
	
	private Double consumeSum;//消费总计
	
	private String transType;//交易类型
	
	private String fromDate;//开始日期
	
	private String toDate;//结束日期
	
	/**
	 * The paging fields are Integer wrappers, so each is null until set. Unboxing an unset value
	 * throws NullPointerException, as with the Double fields.
	 */
	private Integer pageSize;//每页记录数
	
	private Integer pageNo;//当前页码
	
	private Integer rowCount;//总行数
	
	/**
	 * The list is held by reference: the setter stores the caller's list and the getter returns
	 * that same object. Changes made through either side are therefore visible to the other.
	 */
	private List<Thundertrans> thundertranslist;//资金交易列表

	private String bizName;//业务名称
	
	private String description;//资金交易描述 交易种类描述
	
	private String monitresult;//监控返回码
	
	private String userShow;//用户名展示
	
	private String transToShow;//转入用户名展示
	private String oldbizNo;//查询业务流水号
	private String oldapplyId;//查询应用代码
	
	private String queryresult;//查询返回码
	
	private String queryType;//查询来源方式
	
	/**
	 * These three fields start as empty strings, while every other String field here starts as
	 * null. A null check on one group does not carry over to the other.
	 */
	private String realClientIp = "";//真实请求IP
	
	private String cardNo = "";//交易流水号
	
	private String isAutoPay = "";//是否为自动扣款

	/**
	 * A static accessor, so it does not appear as an instance property. It always returns the
	 * fixed value 1.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getApplyId(){
		return applyId;
	}
	
	public void setApplyId(String applyId){
		this.applyId = applyId;
	}

	public String getBizNo() {
		return bizNo;
	}

	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}

	public Double getTransValue() {
		return transValue;
	}

	public void setTransValue(Double transValue) {
		this.transValue = transValue;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * Normalizes any non-null id before storing it, so equal ids compare equal whatever their
	 * spacing or case. A null id is stored as null. No other setter in this class changes its
	 * input.
	 */
	public void setUserId(String userId) {
		if(null!=userId){
			// trim runs before toLowerCase. For example, "  AbC12 " becomes "abc12". An input made
			// only of whitespace becomes the empty string, not null.
			userId = userId.trim().toLowerCase();
		}
		this.userId = userId;
	}

	public String getBalanceDate() {
		return balanceDate;
	}

	public void setBalanceDate(String balanceDate) {
		this.balanceDate = balanceDate;
	}

	public String getFrozeId() {
		return frozeId;
	}

	public void setFrozeId(String frozeId) {
		this.frozeId = frozeId;
	}

	public String getTranstime() {
		return transtime;
	}

	public void setTranstime(String transtime) {
		this.transtime = transtime;
	}

	public String getFzOperateType() {
		return fzOperateType;
	}

	public void setFzOperateType(String fzOperateType) {
		this.fzOperateType = fzOperateType;
	}

	public String getTransTo() {
		return transTo;
	}

	public void setTransTo(String transTo) {
		this.transTo = transTo;
	}

	public String getClientip(){
		return clientip;
	}
	
	public void setClientip(String clientip){
		this.clientip = clientip;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public String getTransKind() {
		return transKind;
	}

	public void setTransKind(String transKind) {
		this.transKind = transKind;
	}

	public String getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}

	public Double getBalance() {
		return balance;
	}

	public void setBalance(Double balance) {
		this.balance = balance;
	}

	public Double getFroze() {
		return froze;
	}

	public void setFroze(Double froze) {
		this.froze = froze;
	}
	
	public Double getRechargeSum() {
		return rechargeSum;
	}

	public void setRechargeSum(Double rechargeSum) {
		this.rechargeSum = rechargeSum;
	}

	public Double getConsumeSum() {
		return consumeSum;
	}

	public void setConsumeSum(Double consumeSum) {
		this.consumeSum = consumeSum;
	}

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public String getFromDate() {
		return fromDate;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public String getToDate() {
		return toDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public Integer getPageNo() {
		return pageNo;
	}

	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}

	public Integer getRowCount() {
		return rowCount;
	}

	public void setRowCount(Integer rowCount) {
		this.rowCount = rowCount;
	}

	public List<Thundertrans> getThundertranslist() {
		return thundertranslist;
	}

	/**
	 * The list is stored without a copy or a null check, so null is kept as null and an empty list
	 * stays empty.
	 */
	public void setThundertranslist(List<Thundertrans> thundertranslist) {
		this.thundertranslist = thundertranslist;
	}

	public String getBizName() {
		return bizName;
	}

	public void setBizName(String bizName) {
		this.bizName = bizName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getOpenTime() {
		return openTime;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public String getLastRechargeTime() {
		return lastRechargeTime;
	}

	public void setLastRechargeTime(String lastRechargeTime) {
		this.lastRechargeTime = lastRechargeTime;
	}

	public String getLastConsumeTime() {
		return lastConsumeTime;
	}

	public void setLastConsumeTime(String lastConsumeTime) {
		this.lastConsumeTime = lastConsumeTime;
	}

	public String getMonitresult() {
		return monitresult;
	}

	public void setMonitresult(String monitresult) {
		this.monitresult = monitresult;
	}

	public String getUserShow() {
		return userShow;
	}

	public void setUserShow(String userShow) {
		this.userShow = userShow;
	}

	public String getTransToShow() {
		return transToShow;
	}

	public void setTransToShow(String transToShow) {
		this.transToShow = transToShow;
	}

	public String getOldbizNo() {
		return oldbizNo;
	}

	/**
	 * oldbizNo and oldapplyId are plain pass-through fields. They are kept apart from bizNo and
	 * applyId and are never derived from them.
	 */
	public void setOldbizNo(String oldbizNo) {
		this.oldbizNo = oldbizNo;
	}

	public String getOldapplyId() {
		return oldapplyId;
	}

	public void setOldapplyId(String oldapplyId) {
		this.oldapplyId = oldapplyId;
	}

	public String getQueryresult() {
		return queryresult;
	}

	public void setQueryresult(String queryresult) {
		this.queryresult = queryresult;
	}

	public String getQueryType() {
		return queryType;
	}

	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}

	public String getRealClientIp() {
		return realClientIp;
	}

	/**
	 * The setter accepts null and overwrites the empty-string default, so the getter can return
	 * null after such a call.
	 */
	public void setRealClientIp(String realClientIp) {
		this.realClientIp = realClientIp;
	}
	
	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	
	public String getIsAutoPay() {
		return isAutoPay;
	}

	public void setIsAutoPay(String isAutoPay) {
		this.isAutoPay = isAutoPay;
	}
	
	
}
