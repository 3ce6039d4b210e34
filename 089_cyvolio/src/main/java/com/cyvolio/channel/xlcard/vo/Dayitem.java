/*
 * Holds one day's settlement row for one amount item, keyed by balance date and item number
 * instead of by account. It keeps the opening balance, the summed recharge, consumption and
 * reversal amounts, the net change and the closing balance. The class only has accessors, so
 * keeping todaysum and todaybalance consistent with the sums is left to the caller. Every String
 * field here starts as "", including the Extendable ones, so no String getter returns null unless
 * a caller sets null.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**		
 * 账目日结统计表
 * cpt_xu_dayitem
*/	
public class Dayitem  implements Serializable
{ 

	  private long seqid;  // 序列
	  private String balancedate=""; // 账目日期
	  /**
	   * itemno and itemnolike are separate fields, so setting one never changes the other.
	   */
	  private String itemno=""; // 金额项
	  private double yesterdaybalance; // 昨日余额
	  private double debitsum; // 充值金额汇总
	  private double creditsum; // 消费金额汇总
	  private double debitcancelsum; // 冲正充值金额
	  private double creditcancelsum; // 冲正退款金额
	  /**
	   * todaysum is not recomputed when the sums change. For example, after setDebitsum(50) on a
	   * new instance, getTodaysum() still returns 0.
	   */
	  private double todaysum; // 当日增加金额汇总(充值-消费)
	  /**
	   * todaybalance is likewise never derived from yesterdaybalance plus todaysum; it holds only
	   * the value last set.
	   */
	  private double todaybalance; // 当日余额
	  private String edittime=""; // 编辑时间
	  private String dayendtype=""; // 是否结单
	  /**
	   * queryfield, itemnolike, fromdate and todate carry the Extendable annotation and default to
	   * "".
	   */
	  @Extendable
	  private String queryfield="";
	  @Extendable
	  private String itemnolike="";
	  /**
	   * fromdate and todate are independent Strings, so nothing here checks their format or that
	   * one comes before the other.
	   */
	  @Extendable
	  private String fromdate="";
	  @Extendable
	  private String todate="";
	  /**
	   * The accessors for the annotated fields come first, but they behave like the rest, storing
	   * and returning values unchanged.
	   */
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
	public String getItemnolike() {
		return itemnolike;
	}
	public void setItemnolike(String itemnolike) {
		this.itemnolike = itemnolike;
	}
	public String getQueryfield() {
		return queryfield;
	}
	public void setQueryfield(String queryfield) {
		this.queryfield = queryfield;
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
	  public String getItemno() 
	  {
	  return itemno;
	  }
	  public void setItemno(String itemno) 
	  {
	  this.itemno = itemno;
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
	  public String getDayendtype() 
	  {
	  return dayendtype;
	  }
	  public void setDayendtype(String dayendtype) 
	  {
	  this.dayendtype = dayendtype;
	  }
}
