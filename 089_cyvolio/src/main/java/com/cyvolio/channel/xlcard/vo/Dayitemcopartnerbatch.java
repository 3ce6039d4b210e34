/*
 * Carries one row of daily balance totals for a combination of item, partner and batch, with one
 * getter and one setter per field and no other logic. Each setter stores its argument unchanged,
 * so nothing keeps the amounts consistent with one another. Every String starts as an empty
 * string. The class declares no serialVersionUID, so changing its fields changes the derived
 * serialization id.
 */
package com.cyvolio.channel.xlcard.vo;

import java.io.Serializable;

/**		
 * 账目日结统计表
 * cpt_xu_dayitemcopartnerbatch
*/	
public class Dayitemcopartnerbatch  implements Serializable
{ 

	  /**
	   * A new object reads 0 here until setSeqid is called; nothing else in the class assigns it.
	   */
	  private long seqid;  // 序列
	  private String balancedate=""; // 账目日期
	  /**
	   * Going by the labels, itemno, copartnerid and batchno, together with balancedate, say which
	   * row this is. None of them is checked for emptiness or format.
	   */
	  private String itemno=""; // 金额项
	  private String copartnerid=""; // 合作伙伴
	  private String batchno=""; // 批次号
	  /**
	   * No method adds todaysum to yesterdaybalance. Going by the labels, a caller who sets 100.0
	   * and 15.0 has to set a todaybalance of 115.0 itself.
	   */
	  private double yesterdaybalance; // 昨日余额
	  /**
	   * These amounts default to 0.0, so an amount that was never set cannot be told apart from a
	   * real zero.
	   */
	  private double debitsum; // 充值金额汇总
	  private double creditsum; // 消费金额汇总
	  private double debitcancelsum; // 冲正充值金额
	  private double creditcancelsum; // 冲正退款金额
	  /**
	   * No method derives this value. With a debitsum of 20.0 and a creditsum of 5.0, a caller
	   * following the labels would set a todaysum of 15.0, but the setter takes any value.
	   */
	  private double todaysum; // 当日增加金额汇总(充值-消费)
	  private double todaybalance; // 当日余额
	  /**
	   * Stored as a String, so its format is whatever the caller passes; nothing here parses it.
	   */
	  private String edittime=""; // 编辑时间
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
	  public String getItemno() 
	  {
	  return itemno;
	  }
	  public void setItemno(String itemno) 
	  {
	  this.itemno = itemno;
	  }
	  public String getCopartnerid() 
	  {
	  return copartnerid;
	  }
	  public void setCopartnerid(String copartnerid) 
	  {
	  this.copartnerid = copartnerid;
	  }
	  public String getBatchno() 
	  {
	  return batchno;
	  }
	  /**
	   * Passing null replaces the empty-string default, and getBatchno then returns null.
	   */
	  public void setBatchno(String batchno) 
	  {
	  this.batchno = batchno;
	  }
	  public double getYesterdaybalance() 
	  {
	  return yesterdaybalance;
	  }
	  public void setYesterdaybalance(double yesterdaybalance) 
	  {
	  this.yesterdaybalance = yesterdaybalance;
	  }
	  public double getDebitsum() 
	  {
	  return debitsum;
	  }
	  public void setDebitsum(double debitsum) 
	  {
	  this.debitsum = debitsum;
	  }
	  public double getCreditsum() 
	  {
	  return creditsum;
	  }
	  public void setCreditsum(double creditsum) 
	  {
	  this.creditsum = creditsum;
	  }
	  public double getDebitcancelsum() 
	  {
	  return debitcancelsum;
	  }
	  public void setDebitcancelsum(double debitcancelsum) 
	  {
	  this.debitcancelsum = debitcancelsum;
	  }
	  public double getCreditcancelsum() 
	  {
	  return creditcancelsum;
	  }
	  public void setCreditcancelsum(double creditcancelsum) 
	  {
	  this.creditcancelsum = creditcancelsum;
	  }
	  public double getTodaysum() 
	  {
	  return todaysum;
	  }
	  public void setTodaysum(double todaysum) 
	  {
	  this.todaysum = todaysum;
	  }
	  public double getTodaybalance() 
	  {
	  return todaybalance;
	  }
	  public void setTodaybalance(double todaybalance) 
	  {
	  this.todaybalance = todaybalance;
	  }
	  public String getEdittime() 
	  {
	  return edittime;
	  }
	  public void setEdittime(String edittime) 
	  {
	  this.edittime = edittime;
	  }
}
