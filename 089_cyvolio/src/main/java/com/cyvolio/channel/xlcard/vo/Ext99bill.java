/*
 * Carries the fields of one record, such as order, channel, bank-deal and card values, plus
 * @Extendable fields such as a date range, an operator IP and a balance date. Values enter only
 * through setters and leave through getters, with no shared state and no required call order. Most
 * Strings start as empty strings. fromdate, todate and operateip start null, so a new object mixes
 * "" and null defaults.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * Holds values only and has no logic; every setter stores its argument as given, with no
 * validation. No serialVersionUID is declared, so changing fields alters the computed stream id
 * and earlier serialized copies stop deserializing.
 */
public class Ext99bill  implements Serializable
{ 

	  /**
	   * The explicit 0 matches the default for long, so a new object reads 0 until setSeqid is
	   * called.
	   */
	  private long seqid=0;
	  /**
	   * Because of the empty-string default, a new object returns "" rather than null here;
	   * setCopartnerid(null) changes that.
	   */
	  private String copartnerid="";
	  private String payedby="";
	  private String usershow="";
	  /**
	   * payedvalue, payedamt, exchangerate and fareamt are independent doubles. No method here
	   * converts one into another, so any relation between them is kept by callers.
	   */
	  private double payedvalue;
	  private double payedamt;
	  private double exchangerate;
	  /**
	   * currtype is stored on its own; nothing here checks it against exchangerate or the amounts.
	   */
	  private String currtype="";
	  private String extproductno="";
	  private String orderid="";
	  private String channelno="";
	  /**
	   * inputtime, resulttime and dealtime are all Strings, so this class enforces no format for
	   * them and no order between them.
	   */
	  private String inputtime="";
	  private String inputip="";
	  private String resultfrom="";
	  private String resultby="";
	  private String resulttime="";
	  private String ext99billstatus="";
	  private String rechargestatus="";
	  /**
	   * other1 and other2 have no fixed meaning in this class; each setter stores whatever it is
	   * given.
	   */
	  private String other1="";
	  private String other2="";
	  private String bankid="";
	  private String dealid="";
	  private String bankdealid="";
	  private String dealtime="";
	  private String errcode="";
	  private String cardnumber="";
	  /**
	   * Neither cardnumber nor cardpwd is transient, so both travel with every serialized copy of
	   * this object.
	   */
	  private String cardpwd="";
	  /**
	   * fareamt has no initializer and reads 0.0 by default, like the other doubles, so an unset
	   * amount looks the same as a real zero.
	   */
	  private double fareamt;
	  /**
	   * fromdate, todate and operateip have no initializer and read null until set, unlike the
	   * empty-string fields above. Callers must check these three for null before calling methods
	   * on them.
	   */
	  @Extendable
	  private String fromdate;
	  @Extendable
	  private String todate;
	  @Extendable
	  private String operateip;
	  @Extendable
	  private String yyorderid = "";
	  @Extendable
	  private String bankname = "";
	  /**
	   * isrecharged is an int rather than a boolean, so any int value is accepted. The code here
	   * attaches no meaning to particular values beyond the 0 default.
	   */
	  @Extendable
	  private int isrecharged = 0;
	  @Extendable
	  private String querybalancedate = "";
	  
	  public long getSeqid() 
	  {
	  return seqid;
	  }
	  public void setSeqid(long seqid) 
	  {
	  this.seqid = seqid;
	  }
	  public String getCopartnerid() 
	  {
	  return copartnerid;
	  }
	  public void setCopartnerid(String copartnerid) 
	  {
	  this.copartnerid = copartnerid;
	  }
	  public String getPayedby() 
	  {
	  return payedby;
	  }
	  public void setPayedby(String payedby) 
	  {
	  this.payedby = payedby;
	  }
	  public double getPayedvalue() 
	  {
	  return payedvalue;
	  }
	  public void setPayedvalue(double payedvalue) 
	  {
	  this.payedvalue = payedvalue;
	  }
	  public double getPayedamt() 
	  {
	  return payedamt;
	  }
	  public void setPayedamt(double payedamt) 
	  {
	  this.payedamt = payedamt;
	  }
	  public double getExchangerate() 
	  {
	  return exchangerate;
	  }
	  public void setExchangerate(double exchangerate) 
	  {
	  this.exchangerate = exchangerate;
	  }
	  public String getCurrtype() 
	  {
	  return currtype;
	  }
	  public void setCurrtype(String currtype) 
	  {
	  this.currtype = currtype;
	  }
	  public String getExtproductno() 
	  {
	  return extproductno;
	  }
	  public void setExtproductno(String extproductno) 
	  {
	  this.extproductno = extproductno;
	  }
	  public String getOrderid() 
	  {
	  return orderid;
	  }
	  public void setOrderid(String orderid) 
	  {
	  this.orderid = orderid;
	  }
	  public String getChannelno() 
	  {
	  return channelno;
	  }
	  public void setChannelno(String channelno) 
	  {
	  this.channelno = channelno;
	  }
	  public String getInputtime() 
	  {
	  return inputtime;
	  }
	  public void setInputtime(String inputtime) 
	  {
	  this.inputtime = inputtime;
	  }
	  public String getInputip() 
	  {
	  return inputip;
	  }
	  public void setInputip(String inputip) 
	  {
	  this.inputip = inputip;
	  }
	  public String getResultfrom() 
	  {
	  return resultfrom;
	  }
	  public void setResultfrom(String resultfrom) 
	  {
	  this.resultfrom = resultfrom;
	  }
	  public String getResultby() 
	  {
	  return resultby;
	  }
	  public void setResultby(String resultby) 
	  {
	  this.resultby = resultby;
	  }
	  public String getResulttime() 
	  {
	  return resulttime;
	  }
	  public void setResulttime(String resulttime) 
	  {
	  this.resulttime = resulttime;
	  }
	  public String getExt99billstatus() 
	  {
	  return ext99billstatus;
	  }
	  public void setExt99billstatus(String ext99billstatus) 
	  {
	  this.ext99billstatus = ext99billstatus;
	  }
	  public String getRechargestatus() 
	  {
	  return rechargestatus;
	  }
	  public void setRechargestatus(String rechargestatus) 
	  {
	  this.rechargestatus = rechargestatus;
	  }
	  public String getOther1() 
	  {
	  return other1;
	  }
	  public void setOther1(String other1) 
	  {
	  this.other1 = other1;
	  }
	  public String getOther2() 
	  {
	  return other2;
	  }
	  public void setOther2(String other2) 
	  {
	  this.other2 = other2;
	  }
	/**
	 * Returns null on a new object, because fromdate has no initializer.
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
	public String getOperateip() {
		return operateip;
	}
	public void setOperateip(String operateip) {
		this.operateip = operateip;
	}
	public String getBankid() {
		return bankid;
	}
	public void setBankid(String bankid) {
		this.bankid = bankid;
	}
	public String getDealid() {
		return dealid;
	}
	public void setDealid(String dealid) {
		this.dealid = dealid;
	}
	public String getBankdealid() {
		return bankdealid;
	}
	public void setBankdealid(String bankdealid) {
		this.bankdealid = bankdealid;
	}
	public String getDealtime() {
		return dealtime;
	}
	public void setDealtime(String dealtime) {
		this.dealtime = dealtime;
	}
	public String getErrcode() {
		return errcode;
	}
	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}
	public String getCardnumber() {
		return cardnumber;
	}
	/**
	 * Stores the reference exactly as given; nothing here masks, trims or checks its length.
	 */
	public void setCardnumber(String cardnumber) {
		this.cardnumber = cardnumber;
	}
	public String getCardpwd() {
		return cardpwd;
	}
	/**
	 * Like every setter here, it accepts null, which replaces the empty-string default, and
	 * getCardpwd then returns null.
	 */
	public void setCardpwd(String cardpwd) {
		this.cardpwd = cardpwd;
	}
	public double getFareamt() {
		return fareamt;
	}
	public void setFareamt(double fareamt) {
		this.fareamt = fareamt;
	}
	public String getYyorderid() {
		return yyorderid;
	}
	public void setYyorderid(String yyorderid) {
		this.yyorderid = yyorderid;
	}
	public String getBankname() {
		return bankname;
	}
	public void setBankname(String bankname) {
		this.bankname = bankname;
	}
	public String getUsershow() {
		return usershow;
	}
	public void setUsershow(String usershow) {
		this.usershow = usershow;
	}
	public int getIsrecharged() {
		return isrecharged;
	}
	/**
	 * Any int is stored without a range check, so values other than 0 and 1, such as 2 or -1, are
	 * kept as they are.
	 */
	public void setIsrecharged(int isrecharged) {
		this.isrecharged = isrecharged;
	}
	public String getQuerybalancedate() {
		return querybalancedate;
	}
	public void setQuerybalancedate(String querybalancedate) {
		// Nothing compares this date with fromdate or todate, so the three date fields can
		// disagree.
		this.querybalancedate = querybalancedate;
	}
}
