/*
 * Holds one row of the daily reconciliation master table as a serializable bean with a getter and
 * setter for each field. Unlike the other fields, fromdate and todate carry @Extendable.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**		
 * 每日的对账主表
 * cpt_xu_daybalance
*/	
public class Daybalance  implements Serializable
{ 

	  /**
	   * seqid is 0 on a new bean until it is set.
	   */
	  private long seqid;  // 序列
	  private String balancedate=""; // 对账日期
	  private String balancetype=""; // 对账方式
	  /**
	   * Both counts start at 0, and the bean keeps them apart without comparing them.
	   */
	  private int debitsum; // 从对方系统过来的数据数量
	  private int creditsum; // 我方产生的数据数量
	  /**
	   * The other strings start as "", but balanceresult starts as null until it is set.
	   */
	  private String balanceresult; // 对账结果
	  private String edittime=""; // 编辑时间
	  private String dayendtype="";
	  /**
	   * Both range ends start as empty strings, so a fresh bean returns "" rather than null for
	   * them.
	   */
	  @Extendable
	  private String fromdate="";
	  @Extendable
	  private String todate="";
	  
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
	public long getSeqid() 
	  {
	  return seqid;
	  }
	  public void setSeqid(long seqid) 
	  {
	  this.seqid = seqid;
	  }
	  public String getBalancedate() 
	  {
	  return balancedate;
	  }
	  public void setBalancedate(String balancedate) 
	  {
	  this.balancedate = balancedate;
	  }
	  public String getBalancetype() 
	  {
	  return balancetype;
	  }
	  public void setBalancetype(String balancetype) 
	  {
	  this.balancetype = balancetype;
	  }
	  public int getDebitsum() 
	  {
	  return debitsum;
	  }
	  public void setDebitsum(int debitsum) 
	  {
	  this.debitsum = debitsum;
	  }
	  public int getCreditsum() 
	  {
	  return creditsum;
	  }
	  public void setCreditsum(int creditsum) 
	  {
	  this.creditsum = creditsum;
	  }
	  public String getBalanceresult() 
	  {
	  return balanceresult;
	  }
	  public void setBalanceresult(String balanceresult) 
	  {
	  this.balanceresult = balanceresult;
	  }
	  public String getEdittime() 
	  {
	  return edittime;
	  }
	  public void setEdittime(String edittime) 
	  {
	  this.edittime = edittime;
	  }
	  public String getDayendtype() 
	  {
	  return dayendtype;
	  }
	  public void setDayendtype(String dayendtype) 
	  {
	  this.dayendtype = dayendtype;
	  }
}
