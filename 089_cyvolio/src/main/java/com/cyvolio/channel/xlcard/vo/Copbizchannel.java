/*
 * Serializable bean for one partner's business channel. It holds the channel type, purchase rebate
 * rate and rebate rate, rebate type, effective date and status, and a stored password. It also
 * holds an integer balance, credit, cash, used-credit, rebate and frozen amounts, audit fields, a
 * version number and some @Extendable fields. Most methods read or write a single field.
 * getDecodePassword and setDecodePassword pass the password through StringTools. Three getters
 * compute their result from other fields with Arith instead of returning their own field, so their
 * setters have no effect on what is read.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.channel.thundercore.client.util.Arith;
import com.cyvolio.common.util.Extendable;
import com.cyvolio.common.util.StringTools;

import java.io.Serializable;

public class Copbizchannel implements Serializable {

	private long seqid;
	private String copartnerid ="";//代理商ID
	private String bizchanneltype ="";
	private double buyrebaterate;
	private double backbenefitrate;
	private String backbenefittype ="";//返利类别
	private String effectdate ="";
	private String bizchannelstatus ="";
	/**
	 * setBizchannelpwd stores the given text unchanged, while setDecodePassword stores the result
	 * of StringTools.encrypt; getDecodePassword hands whatever is stored to StringTools.decrypt,
	 * including text stored through setBizchannelpwd.
	 */
	private String bizchannelpwd ="";
	private int bizchannelbal;
	private double creditamt;
	private double cashamt;
	private double usecreditamt;
	private double backbenefitamt;
	private double frozeamt;
	private String inputby ="";
	private String inputtime ="";
	private String editby ="";
	private String edittime ="";
	private String remark ="";
	private long verid;
	/**
	 * copartnername has no initializer, so it is null on a new instance, unlike the other
	 * non-extendable Strings, which start as "".
	 */
	private String copartnername;
	@Extendable
	private String bizchanneltypename;
	@Extendable
	private int transvalue;//业务渠道余额转让数
	@Extendable
	private double payedamt;//已缴保证金数
	@Extendable
	private String code;
	@Extendable
	private double alreadycreditamt;
	@Extendable
	private double buyrebateratepercent ;//购卡折扣率（%）
	@Extendable
	private double backbenefitratepercent ;//返利比例（%）

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getCopartnerid() {
		return copartnerid;
	}

	public void setCopartnerid(String copartnerid) {
		this.copartnerid = copartnerid;
	}

	public String getBizchanneltype() {
		return bizchanneltype;
	}

	public void setBizchanneltype(String bizchanneltype) {
		this.bizchanneltype = bizchanneltype;
	}

	public double getBuyrebaterate() {
		return buyrebaterate;
	}

	public void setBuyrebaterate(double buyrebaterate) {
		this.buyrebaterate = buyrebaterate;
	}

	public double getBackbenefitrate() {
		return backbenefitrate;
	}

	public void setBackbenefitrate(double backbenefitrate) {
		this.backbenefitrate = backbenefitrate;
	}

	public String getBackbenefittype() {
		return backbenefittype;
	}

	public void setBackbenefittype(String backbenefittype) {
		this.backbenefittype = backbenefittype;
	}

	public String getEffectdate() {
		return effectdate;
	}

	public void setEffectdate(String effectdate) {
		this.effectdate = effectdate;
	}

	public String getBizchannelstatus() {
		return bizchannelstatus;
	}

	public void setBizchannelstatus(String bizchannelstatus) {
		this.bizchannelstatus = bizchannelstatus;
	}

	public String getBizchannelpwd() {
		return bizchannelpwd;
	}

	public void setBizchannelpwd(String bizchannelpwd) {
		this.bizchannelpwd = bizchannelpwd;
	}

    /**
     * The early return of "" for a null or empty stored value means StringTools.decrypt never
     * receives null or empty input from this method.
     */
    public String getDecodePassword() {
        if (this.getBizchannelpwd() == null || this.getBizchannelpwd().length() == 0) {
            return "";
        }
        return StringTools.decrypt(this.getBizchannelpwd());
    }
    
    /**
     * Null or empty input returns early and leaves the current bizchannelpwd untouched, so this
     * setter cannot clear the password; setBizchannelpwd can.
     */
    public void setDecodePassword(String aPassword) {
        if (aPassword == null || aPassword.length() <= 0) {
            return;
        }
        this.bizchannelpwd = StringTools.encrypt(aPassword);
    }

	public int getBizchannelbal() {
		return bizchannelbal;
	}

	public void setBizchannelbal(int bizchannelbal) {
		this.bizchannelbal = bizchannelbal;
	}

	public double getCreditamt() {
		return creditamt;
	}

	public void setCreditamt(double creditamt) {
		this.creditamt = creditamt;
	}

	public double getCashamt() {
		return cashamt;
	}

	public void setCashamt(double cashamt) {
		this.cashamt = cashamt;
	}

	public double getUsecreditamt() {
		return usecreditamt;
	}

	public void setUsecreditamt(double usecreditamt) {
		this.usecreditamt = usecreditamt;
	}

	public double getBackbenefitamt() {
		return backbenefitamt;
	}

	public void setBackbenefitamt(double backbenefitamt) {
		this.backbenefitamt = backbenefitamt;
	}

	public double getFrozeamt() {
		return frozeamt;
	}

	public void setFrozeamt(double frozeamt) {
		this.frozeamt = frozeamt;
	}

	public String getInputby() {
		return inputby;
	}

	public void setInputby(String inputby) {
		this.inputby = inputby;
	}

	public String getInputtime() {
		return inputtime;
	}

	public void setInputtime(String inputtime) {
		this.inputtime = inputtime;
	}

	public String getEditby() {
		return editby;
	}

	public void setEditby(String editby) {
		this.editby = editby;
	}

	public String getEdittime() {
		return edittime;
	}

	public void setEdittime(String edittime) {
		this.edittime = edittime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public long getVerid() {
		return verid;
	}

	public void setVerid(long verid) {
		this.verid = verid;
	}

	public String getCopartnername() {
		return copartnername;
	}

	public void setCopartnername(String copartnername) {
		this.copartnername = copartnername;
	}
	/**
	 * @return the transvalue
	 */
	public int getTransvalue() {
		// Reads the field directly, unlike the computed getters further down.
		return transvalue;
	}

	/**
	 * @param transvalue the transvalue to set
	 */
	public void setTransvalue(int transvalue) {
		this.transvalue = transvalue;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public double getPayedamt() {
		return payedamt;
	}

	public void setPayedamt(double payedamt) {
		this.payedamt = payedamt;
	}

	public double getAlreadycreditamt() {
		// Computed on every call from creditamt and usecreditamt through Arith.sub; the
		// alreadycreditamt field is never read, so setAlreadycreditamt does not change this
		// result.
		return Arith.sub(creditamt,usecreditamt);
	}

	public void setAlreadycreditamt(double alreadycreditamt) {
		this.alreadycreditamt = alreadycreditamt;
	}

	public double getBuyrebateratepercent() {
		// Derived from buyrebaterate and the factor 100 through Arith.mul; the stored
		// buyrebateratepercent is ignored, so setting buyrebaterate is what changes this result.
		return Arith.mul(buyrebaterate, 100);
	}

	public void setBuyrebateratepercent(double buyrebateratepercent) {
		this.buyrebateratepercent = buyrebateratepercent;
	}

	public double getBackbenefitratepercent() {
		// Derived from backbenefitrate and 100 through Arith.mul; setBackbenefitratepercent stores
		// a field this getter never reads.
		return Arith.mul(backbenefitrate, 100);
	}

	public void setBackbenefitratepercent(double backbenefitratepercent) {
		this.backbenefitratepercent = backbenefitratepercent;
	}

	public String getBizchanneltypename() {
		return bizchanneltypename;
	}

	public void setBizchanneltypename(String bizchanneltypename) {
		this.bizchanneltypename = bizchanneltypename;
	}
	
}
