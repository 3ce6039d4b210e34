/*
 * Holds one day's settlement row for one account. It keeps the account's identity, the opening
 * balance, the summed recharge, consumption and reversal amounts, the day's net change and the
 * closing balance. All members are plain accessors, and nothing here computes or checks the
 * amounts, so todaysum and todaybalance hold only what a caller set. String fields default to ""
 * and doubles to 0, except queryfield and notaccounttype, which start as null.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**		
 * 账目日结统计表
 * cpt_xu_dayaccount
*/	
public class Dayaccount  implements Serializable
{ 

	  private long seqid;  // 序列
	  private String balancedate=""; // 账目日期
	  private String accounttype=""; // 账户类型
	  private String accountno=""; // 账户号码
	  private String exaccounttype=""; // 对方账户类型
	  /**
	   * The balances and sums below are independent doubles. For example, calling setDebitsum(100)
	   * and setCreditsum(30) on a new instance leaves getTodaysum() and getTodaybalance() at 0
	   * until the caller sets them.
	   */
	  private double yesterdaybalance; // 昨日余额
	  private double debitsum; // 充值金额汇总
	  private double creditsum; // 消费金额汇总
	  /**
	   * The reversal sums are kept apart from debitsum and creditsum; this class never nets them
	   * against those sums.
	   */
	  private double debitcancelsum; // 冲正充值金额
	  private double creditcancelsum; // 冲正退款金额
	  private double todaysum; // 当日增加金额汇总(充值-消费)
	  private double todaybalance; // 当日余额
	  /**
	   * edittime and dayendtype are free-form Strings, with no format or allowed values enforced
	   * here.
	   */
	  private String edittime=""; // 编辑时间
	  private String dayendtype=""; // 是否结单
	  /**
	   * queryfield and notaccounttype have no initializer, so, unlike the other String fields,
	   * they read as null until set.
	   */
	  @Extendable
	  private String queryfield;
	  @Extendable
	  private String notaccounttype;
	  
	   public String getNotaccounttype() {
		return notaccounttype;
	}
	/**
	 * The parameter's capitalization differs from the field's name, but the setter still assigns
	 * the notaccounttype field.
	 */
	public void setNotaccounttype(String notAccounttype) {
		this.notaccounttype = notAccounttype;
	}
	public String getQueryfield() {
		return queryfield;
	}
	public void setQueryfield(String queryfield) {
		this.queryfield = queryfield;
	}
	/**
	 * The accessors from here on follow the field order above. Each one reads or writes exactly
	 * one field.
	 */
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
	  public String getAccounttype() 
	  {
	  return accounttype;
	  }
	  public void setAccounttype(String accounttype) 
	  {
	  this.accounttype = accounttype;
	  }
	  public String getAccountno() 
	  {
	  return accountno;
	  }
	  public void setAccountno(String accountno) 
	  {
	  this.accountno = accountno;
	  }
	  public String getExaccounttype() 
	  {
	  return exaccounttype;
	  }
	  public void setExaccounttype(String exaccounttype) 
	  {
	  this.exaccounttype = exaccounttype;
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
