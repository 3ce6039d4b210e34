/*
 * Holds one payment-application record as plain fields, plus a second group of fields annotated
 * with Extendable. No method computes or checks anything: every setter stores its argument as
 * given and every getter returns the stored value. Any rule about formats, status codes or ranges
 * must therefore be kept by whoever fills the object. Most String fields start as empty strings,
 * but cashdate, someapplystatus, frompayamt and topayamt start as null, so readers must handle
 * both forms of an unset value.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM derives one from the
 * class structure; adding, removing or retyping a field changes it and stops older serialized
 * instances from being read back.
 */
public class Sppayapply implements java.io.Serializable {
	private long seqid;//流水号,sequence
	private String sppartnerid = "";//供应商编码
	private String paydate = "";//申请付款日期,CHAR(8)
	/**
	 * A primitive double, so an unset amount reads as 0.0 and cannot be told apart from a real
	 * zero; binary floating point also cannot hold most decimal amounts exactly, for example 0.1 +
	 * 0.2 gives 0.30000000000000004.
	 */
	private double payamt;//申请付款金额
	private String balancemonth = "";//对付款的账单月,YYYYMM,CHAR(6)
	private String billarea = "";//账单地区,DS,SH,OTHER
	private String applynotecd = "";//申请单号,CHAR(24),YYYYMMDD+流水号
	private String applystatus = "";//申请状态,0申请中,9申请成功
	private String applyby = "";//申请人,CHAR(32)
	private String applytime = "";//申请时间,CHAR(14)
	private String applyip = "";//申请IP,CHAR(32)
	private String applyremark = "";//申请备注
	
	private String check1by = "";//初审人,CHAR(32)
	private String check1time = "";//初审时间,CHAR(14)
	private String check1ip = "";//初审IP,CHAR(32)
	private String check1remark = "";//初审备注
	private String check1result = "";//初审结果,0申请中,1申请成功
	/**
	 * Unlike the other date fields, this one has no initial value, so getCashdate returns null
	 * until setCashdate is called.
	 */
	private String cashdate;//付款日期，CHAR(8)
	
	/**
	 * Nothing in this class increments or compares verid; setVerid stores whatever value it is
	 * given.
	 */
	private long verid;//版本号,乐观锁使用
	private double forecastamt;//预计应回款金额
	/**
	 * From here to the end every field carries the Extendable annotation, yet the class treats
	 * them like the others, each with a plain getter and setter.
	 */
	@Extendable
	private String fromdate = "";//申请起始日期,CHAR(8)
	@Extendable
	private String todate = "";//申请截止日期
	@Extendable
	private String[] someapplystatus;//一批申请状态
	@Extendable
	private String frompayamt;//付款金额，起始金额
	@Extendable
	private String topayamt;//付款金额，截止金额
	
	/**
	 * payamta and payamtb start at 0.0 and balancemontha and balancemonthb start as empty strings;
	 * no method relates them to payamt or balancemonth.
	 */
	@Extendable
	private double payamta;
	@Extendable
	private String balancemontha = "";
	@Extendable
	private double payamtb;
	@Extendable
	private String balancemonthb = "";
	
	/**
	 * Both default to 0.0 and are independent of forecastamt; no method sums or compares the
	 * three.
	 */
	@Extendable
	private double forecastamta;//期初应计金额
	@Extendable
	private double forecastamtb;//期末应计金额
	
	
	
	public double getForecastamta() {
		return forecastamta;
	}
	public void setForecastamta(double forecastamta) {
		this.forecastamta = forecastamta;
	}
	public double getForecastamtb() {
		return forecastamtb;
	}
	public void setForecastamtb(double forecastamtb) {
		this.forecastamtb = forecastamtb;
	}
	public double getForecastamt() {
		return forecastamt;
	}
	public void setForecastamt(double forecastamt) {
		this.forecastamt = forecastamt;
	}
	public void setSeqid(long seqid){
		this.seqid = seqid;
	}
	public long getSeqid(){
		return this.seqid;
	}
	public void setSppartnerid(String sppartnerid){
		this.sppartnerid = sppartnerid;
	}
	public String getSppartnerid(){
		return this.sppartnerid;
	}
	public void setPaydate(String paydate){
		this.paydate = paydate;
	}
	public String getPaydate(){
		return this.paydate;
	}
	public void setPayamt(double payamt){
		this.payamt = payamt;
	}
	public double getPayamt(){
		return this.payamt;
	}
	public void setBalancemonth(String balancemonth){
		this.balancemonth = balancemonth;
	}
	public String getBalancemonth(){
		return this.balancemonth;
	}
	public void setBillarea(String billarea){
		this.billarea = billarea;
	}
	public String getBillarea(){
		return this.billarea;
	}
	public void setApplynotecd(String applynotecd){
		this.applynotecd = applynotecd;
	}
	public String getApplynotecd(){
		return this.applynotecd;
	}
	public void setApplystatus(String applystatus){
		this.applystatus = applystatus;
	}
	public String getApplystatus(){
		return this.applystatus;
	}
	public void setApplyby(String applyby){
		this.applyby = applyby;
	}
	public String getApplyby(){
		return this.applyby;
	}
	public void setApplytime(String applytime){
		this.applytime = applytime;
	}
	public String getApplytime(){
		return this.applytime;
	}
	public void setApplyip(String applyip){
		this.applyip = applyip;
	}
	public String getApplyip(){
		return this.applyip;
	}
	public void setApplyremark(String applyremark){
		this.applyremark = applyremark;
	}
	public String getApplyremark(){
		return this.applyremark;
	}
	public void setCheck1by(String check1by){
		this.check1by = check1by;
	}
	public String getCheck1by(){
		return this.check1by;
	}
	public void setCheck1time(String check1time){
		this.check1time = check1time;
	}
	public String getCheck1time(){
		return this.check1time;
	}
	public void setCheck1ip(String check1ip){
		this.check1ip = check1ip;
	}
	public String getCheck1ip(){
		return this.check1ip;
	}
	public void setCheck1remark(String check1remark){
		this.check1remark = check1remark;
	}
	public String getCheck1remark(){
		return this.check1remark;
	}
	public void setCheck1result(String check1result){
		this.check1result = check1result;
	}
	public String getCheck1result(){
		return this.check1result;
	}
	public void setVerid(long verid){
		this.verid = verid;
	}
	public long getVerid(){
		return this.verid;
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
	public String[] getSomeapplystatus() {
		return someapplystatus;
	}
	public void setSomeapplystatus(String[] someapplystatus) {
		this.someapplystatus = someapplystatus;
	}
	public String getFrompayamt() {
		return frompayamt;
	}
	public void setFrompayamt(String frompayamt) {
		this.frompayamt = frompayamt;
	}
	public String getTopayamt() {
		return topayamt;
	}
	public void setTopayamt(String topayamt) {
		this.topayamt = topayamt;
	}
	public double getPayamta() {
		return payamta;
	}
	public void setPayamta(double payamta) {
		this.payamta = payamta;
	}
	public String getBalancemontha() {
		return balancemontha;
	}
	public void setBalancemontha(String balancemontha) {
		this.balancemontha = balancemontha;
	}
	public double getPayamtb() {
		return payamtb;
	}
	public void setPayamtb(double payamtb) {
		this.payamtb = payamtb;
	}
	public String getBalancemonthb() {
		return balancemonthb;
	}
	public void setBalancemonthb(String balancemonthb) {
		this.balancemonthb = balancemonthb;
	}
	public void setCashdate(String cashdate){
		this.cashdate = cashdate;
	}
	public String getCashdate(){
		return this.cashdate;
	}
}
