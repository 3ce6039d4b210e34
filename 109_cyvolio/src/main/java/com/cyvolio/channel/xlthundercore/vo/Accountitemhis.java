/*
 * Serializable value object for an account-item history row, with the same record fields and
 * defaults as Accountitem. Its @Extendable group adds minbizno and maxbizno, and it keeps maxseqid
 * as a long instead of a String. The accessors only read or overwrite fields, with no validation.
 * A row taken from Accountitem must therefore be copied field by field, converting maxseqid on the
 * way.
 */
package com.cyvolio.channel.xlthundercore.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

public class Accountitemhis implements Serializable{	
	/**
	 * Primitive key: it reads 0 until set, the same value an absent key would show.
	 */
	private long seqid ;	//【主键】主健，流水帐序号
	private String transkind = "" ;	//必填，交易种类(0:定时1:系统参数接口2:TRANSKIND_MONITBIZNO monitBizno接口,10TRANSKIND_FROZE:冻结:,11TRANSKIND_ROLLBACKFZ:回滚,12TRANSKIND_CHGUSERSTU:用户状态变更,20TRANSKIND_RECHARGE:充值,21TRANSKIND_CONSUME:消费,22TRANSKIND_COMMITFZ:提交,23转帐,30 置换(NOT USE))
	/**
	 * Read together with the sign of transvalue: under D, 30 means 30 paid out by the handling
	 * side, and -30 means 30 taken in from the billing system.
	 */
	private String transdirection = "" ;	//必填，D(传入的transvalue正数代表 从处理机构 提出 金额,负数代表从计费系统 提入 金额)/C(传入的transvalue正数代表从计费系统 提入 金额,负数代表 提出 金额)
	private String accounttype = "" ;	//必填（定长.X）10XUNLEIACCOUNTTYPE:X,20SYSTEMACCOUNTTYPE:S,
	private String accountno = "" ;	//必填，（定长.6）
	private String usershow = "" ;	//非必填
	/**
	 * Signed amount held as a double; it defaults to 0.0.
	 */
	private double transvalue ;	//【整数部分（18）小数部分（3）】正常意义,可正可负 0.00 -9999999999.99表示必须
	/**
	 * Fixed fourteen digits in yyyyMMddHHmmss order, so a plain string comparison of two values
	 * orders them in time.
	 */
	private String transtime = "" ;	//必填，（定长.14)yyyyMMddHHmmss
	private String item = "" ;	//必填，13位定长(前3后10)：系统:ITEMTYPE_SYSTEM,渠游:ITEMTYPE_THUNDER,商城:ITEMTYPE_SHOP,直通车:ITEMTYPE_PROPAGATE
	private String bizno = "" ;	//必填（定长.6）
	private String applyid = "" ;	//必填(定长.16)
	private String applyidold = "" ;	//非必填,(定长.16)--原流水号
	private String frozeid = "" ;	//非必填(定长.18)
	/**
	 * Eight-character day-end settlement date under which this entry is counted; balancedateold
	 * sits beside it as a second, optional date of the same width.
	 */
	private String balancedate = "" ;	//必填（定长.8）日终清算 日期
	private String balancedateold = "" ;	//非必填，(定长.8)
	private String tradesn = "" ;	//非必填,(定长.32)
	private String edittime = "" ;	//非必填(定长.14)
	private String remark = "" ;	//非必填(定长)--remark有的时候需要记录充值之类的额外备注
	/**
	 * fromdate, todate, itemnolike, minbizno and maxbizno start as null, not empty, so string
	 * methods on them need a null check first.
	 */
	@Extendable
	private String fromdate ;	
	@Extendable
	private String todate ;	
	@Extendable
	private String itemnolike ;	
	@Extendable
	private String minbizno ;	
	@Extendable
	private String maxbizno ;	
	/**
	 * A long, so it defaults to 0 rather than null and cannot show "not set"; Accountitem declares
	 * the same name as a String.
	 */
	@Extendable
	private long maxseqid ;	

	public Accountitemhis(){
	}

	public long getSeqid(){
		return seqid;
	}
	
	public void setSeqid(long seqid){
		this.seqid=seqid;
	}
	
	public String getTranskind(){
		return transkind;
	}
	
	public void setTranskind(String transkind){
		this.transkind=transkind;
	}
	
	public String getTransdirection(){
		return transdirection;
	}
	
	public void setTransdirection(String transdirection){
		this.transdirection=transdirection;
	}
	
	public String getAccounttype(){
		return accounttype;
	}
	
	public void setAccounttype(String accounttype){
		this.accounttype=accounttype;
	}
	
	public String getAccountno(){
		return accountno;
	}
	
	public void setAccountno(String accountno){
		this.accountno=accountno;
	}
	
	public double getTransvalue(){
		return transvalue;
	}
	
	public void setTransvalue(double transvalue){
		this.transvalue=transvalue;
	}
	
	public String getTranstime(){
		return transtime;
	}
	
	public void setTranstime(String transtime){
		this.transtime=transtime;
	}
	
	public String getItem(){
		return item;
	}
	
	public void setItem(String item){
		this.item=item;
	}
	
	public String getBizno(){
		return bizno;
	}
	
	public void setBizno(String bizno){
		this.bizno=bizno;
	}
	
	public String getApplyid(){
		return applyid;
	}
	
	public void setApplyid(String applyid){
		this.applyid=applyid;
	}
	
	public String getApplyidold(){
		return applyidold;
	}
	
	public void setApplyidold(String applyidold){
		this.applyidold=applyidold;
	}
	
	public String getFrozeid(){
		return frozeid;
	}
	
	public void setFrozeid(String frozeid){
		this.frozeid=frozeid;
	}
	
	public String getBalancedate(){
		return balancedate;
	}
	
	public void setBalancedate(String balancedate){
		this.balancedate=balancedate;
	}
	
	public String getBalancedateold(){
		return balancedateold;
	}
	
	public void setBalancedateold(String balancedateold){
		this.balancedateold=balancedateold;
	}
	
	public String getTradesn(){
		return tradesn;
	}
	
	public void setTradesn(String tradesn){
		this.tradesn=tradesn;
	}
	
	public String getEdittime(){
		return edittime;
	}
	
	public void setEdittime(String edittime){
		this.edittime=edittime;
	}
	
	public String getRemark(){
		return remark;
	}
	
	public void setRemark(String remark){
		this.remark=remark;
	}
	
	public String getFromdate(){
		return fromdate;
	}
	
	public void setFromdate(String fromdate){
		this.fromdate=fromdate;
	}
	
	public String getTodate(){
		return todate;
	}
	
	public void setTodate(String todate){
		this.todate=todate;
	}
	
	public String getItemnolike(){
		return itemnolike;
	}
	
	public void setItemnolike(String itemnolike){
		this.itemnolike=itemnolike;
	}
	
	public long getMaxseqid(){
		return maxseqid;
	}
	
	public void setMaxseqid(long maxseqid){
		this.maxseqid=maxseqid;
	}

	/**
	 * Returns null until set, unlike the record fields, which start as empty strings.
	 */
	public String getMinbizno() {
		return minbizno;
	}

	public void setMinbizno(String minbizno) {
		this.minbizno = minbizno;
	}

	public String getMaxbizno() {
		return maxbizno;
	}

	public void setMaxbizno(String maxbizno) {
		this.maxbizno = maxbizno;
	}

	public String getUsershow() {
		return usershow;
	}

	public void setUsershow(String usershow) {
		this.usershow = usershow;
	}

}
