/*
 * Carries one receivables record as private fields with paired getters and setters and no other
 * logic; each setter stores its argument unchanged. It does not implement Serializable, and its
 * String fields start as null rather than as empty strings.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

public class Spreceivables {
	private long seqid;//流水号,sequence
	private String sppartnerid;//供应商ID
	/**
	 * systemamt and finalamt are boxed Double and may be null, while forecastamt is a primitive
	 * that reads 0.0 when unset; unboxing a null from getSystemamt or getFinalamt into a double
	 * throws NullPointerException.
	 */
	private Double systemamt;//系统应收金额
	private Double finalamt;//最终应收金额
	private String balancemonth;//对账月份,YYYYMM,CHAR(6)
	private String  inputby;//录入人
	private String  inputtime;//录入时间
	private String  editby;//修改人
	private String  edittime;//修改时间
	private double forecastamt;//预计应回款
	private String remark;//备注
	
	@Extendable
	private String  frompayamt;//应收金额，起始金额
	@Extendable
	private String topayamt;//应收金额，截止金额
	
	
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
	public void setSystemamt(Double systemamt){
		this.systemamt = systemamt;
	}
	public Double getSystemamt(){
		return this.systemamt;
	}
	public void setFinalamt(Double finalamt){
		this.finalamt = finalamt;
	}
	public Double getFinalamt(){
		return this.finalamt;
	}
	public void setBalancemonth(String balancemonth){
		this.balancemonth = balancemonth;
	}
	public String getBalancemonth(){
		return this.balancemonth;
	}
	public void setInputby(String inputby){
		this.inputby = inputby;
	}
	public String getInputby(){
		return this.inputby;
	}
	public void setInputtime(String inputtime){
		this.inputtime = inputtime;
	}
	public String getInputtime(){
		return this.inputtime;
	}
	public void setEditby(String editby){
		this.editby = editby;
	}
	public String getEditby(){
		return this.editby;
	}
	public void setEdittime(String edittime){
		this.edittime = edittime;
	}
	public String getEdittime(){
		return this.edittime;
	}
	public void setRemark(String remark){
		this.remark = remark;
	}
	public String getRemark(){
		return this.remark;
	}
	public void setFrompayamt(String frompayamt){
		this.frompayamt = frompayamt;
	}
	public String getFrompayamt(){
		return this.frompayamt;
	}
	public void setTopayamt(String topayamt){
		this.topayamt = topayamt;
	}
	public String getTopayamt(){
		return this.topayamt;
	}
	
}
