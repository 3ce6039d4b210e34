/*
 * Serializable value object for one step of the day-end control log. It holds a balance date, a
 * step number and description, the step result with a failure description, and the time the step
 * was recorded. The accessors do no checking.
 */
package com.cyvolio.channel.xlthundercore.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

public class Balancecontrol implements Serializable{	
	private long seqid ;	//【主键】主健，流水帐序号
	private String balancedate = "" ;	//必填(定长.8)
	/**
	 * A primitive short, so step 0 and an unset step look the same.
	 */
	private short step ;	//必填(定长.2)
	private String stepdesc = "" ;	//必须
	/**
	 * Has no initializer, so it stays null until set, while the other record strings start empty.
	 */
	private String controlresult ;	//E(正在运行)/S(成功)/F(失败)必须
	private String faildesc = "" ;	//定长
	private String inputtime = "" ;	//必填(定长.14)
	@Extendable
	private String fromdate = "" ;	
	@Extendable
	private String todate = "" ;	

	public Balancecontrol(){
	}

	public long getSeqid(){
		return seqid;
	}
	
	public void setSeqid(long seqid){
		this.seqid=seqid;
	}
	
	public String getBalancedate(){
		return balancedate;
	}
	
	public void setBalancedate(String balancedate){
		this.balancedate=balancedate;
	}
	
	public short getStep(){
		return step;
	}
	
	public void setStep(short step){
		this.step=step;
	}
	
	public String getStepdesc(){
		return stepdesc;
	}
	
	public void setStepdesc(String stepdesc){
		this.stepdesc=stepdesc;
	}
	
	public String getControlresult(){
		return controlresult;
	}
	
	public void setControlresult(String controlresult){
		this.controlresult=controlresult;
	}
	
	public String getFaildesc(){
		return faildesc;
	}
	
	public void setFaildesc(String faildesc){
		this.faildesc=faildesc;
	}
	
	public String getInputtime(){
		return inputtime;
	}
	
	public void setInputtime(String inputtime){
		this.inputtime=inputtime;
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

}
