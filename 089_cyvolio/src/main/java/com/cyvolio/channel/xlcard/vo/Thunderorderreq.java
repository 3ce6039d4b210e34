/*
 * Holds one order request: the first fourteen record fields of Thunderorderok plus remark, with no
 * payment, result or balance fields, and a fromdate and todate pair annotated with Extendable. It
 * has only getters and setters, which store and return values unchanged.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so the JVM computes one from these fields and
 * any field change alters it.
 */
public class Thunderorderreq implements Serializable{//充值订单表Thunderorderreq

	
	
	private long seqid;//流水号，自增长序列
	private String orderid;//充值订单号
	private String copartnerid;//合作伙伴编号
	private String paytype;//充值币种
	/**
	 * Boxed Double amounts are null until set; unboxing a null one throws NullPointerException, so
	 * readers must check before doing arithmetic.
	 */
	private Double payedvalue;//实付金额
	private Double orderamt;//订单金额
	private Double exchangerate;//汇率
	private String extproductno;//对外充值产品编号
	private String xunleiid;//充值帐号
	private String usershow;//用户显示ID
	/**
	 * Stored as text exactly as given; the class does not parse or fill in the time, so it stays
	 * null unless a caller sets it.
	 */
	private String inputtime;//订单生成时间
	private String inputip;//IP地址
	private String other1;//备用字段1
	private String other2;//备用字段2
	private String remark;//备注
	/**
	 * fromdate and todate start as null, and nothing here checks their format or that fromdate
	 * comes before todate.
	 */
	@Extendable
	private String fromdate;
	@Extendable
	private String todate;
	public void setSeqid(long seqid){
		this.seqid = seqid;
	}
	public long getSeqid(){
		return this.seqid;
	}
	
	public void setOrderid(String orderid){
		this.orderid = orderid;
	}
	public String getOrderid(){
		return this.orderid;
	}
	
	public void setCopartnerid(String copartnerid){
		this.copartnerid = copartnerid;
	}
	public String getCopartnerid(){
		return this.copartnerid;
	}
	
	public void setPaytype(String paytype){
		this.paytype = paytype;
	}
	public String getPaytype(){
		return this.paytype;
	}
	
	public void setExtproductno(String extproductno){
		this.extproductno = extproductno;
	}
	public String getExtproductno(){
		return this.extproductno;
	}
	
	public void setXunleiid(String xunleiid){
		this.xunleiid = xunleiid;
	}
	public String getXunleiid(){
		return this.xunleiid;
	}
	
	public void setUsershow(String usershow){
		this.usershow = usershow;
	}
	public String getUsershow(){
		return this.usershow;
	}
	
	public void setInputtime(String inputtime){
		this.inputtime = inputtime;
	}
	public String getInputtime(){
		return this.inputtime;
	}
	
	public void setInputip(String inputip){
		this.inputip = inputip;
	}
	public String getInputip(){
		return this.inputip;
	}
	
	public void setOther1(String other1){
		this.other1 = other1;
	}
	public String getOther1(){
		return this.other1;
	}
	
	public void setOther2(String other2){
		this.other2 = other2;
	}
	public String getOther2(){
		return this.other2;
	}
	
	public void setRemark(String remark){
		this.remark = remark;
	}
	public String getRemark(){
		return this.remark;
	}
	
	
	
	public String getFromdate() {
		return fromdate;
	}
	public void setFromdate(String fromdate) {
		this.fromdate = fromdate;
	}
	public String getTodate() {
		return todate;
	}
	public void setTodate(String todate) {
		this.todate = todate;
	}
	public void setPayedvalue(Double payedvalue){
		this.payedvalue = payedvalue;
	}
	public Double getPayedvalue(){
		return this.payedvalue;
	}
	public void setOrderamt(Double orderamt){
		this.orderamt = orderamt;
	}
	public Double getOrderamt(){
		return this.orderamt;
	}
	public void setExchangerate(Double exchangerate){
		this.exchangerate = exchangerate;
	}
	public Double getExchangerate(){
		return this.exchangerate;
	}
	
	
	

	
	
	
}
