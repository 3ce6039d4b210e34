/*
 * Holds one channel business application as a serializable record: partner and channel type, two
 * rebate rates, a bind password kept in encrypted form, and the status and audit trail of
 * applying, two review levels and execution. Nearly all members are plain accessors over private
 * fields. The password pair converts between plain and stored text through StringTools, and the
 * two percent getters compute their result from the stored rates on each call. The @Extendable
 * fields carry query and display values beside the record's own fields.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.channel.thundercore.client.util.Arith;
import com.cyvolio.common.util.Extendable;
import com.cyvolio.common.util.StringTools;

import java.io.Serializable;

/***
 *  渠道业务申请表
 *
 */
public class Copbizchannelapply implements Serializable{
	
	private long seqid;	//序号
	/**
	 * String fields start as "", so a new object returns "" rather than null from these getters
	 * until a setter is given null.
	 */
	private String copartnerid="";	//合作伙伴编号
	private String bizchanneltype="";	// 渠道类型 0：直营渠道， 1：分销渠道
	/**
	 * getBuyrebateratepercent reads this field on every call, so a change made through
	 * setBuyrebaterate shows up in the percent value at once; backbenefitrate below works the same
	 * way with getBackbenefitratepercent.
	 */
	private double buyrebaterate;	//销售返点比例
	private double backbenefitrate;    //返点比例
	private String backbenefittype="";	//返利方式：0:按金额返点，1:按数量返点
	private String effectdate="";	//生效日期
	/**
	 * setDecodePassword writes the encrypted form here, while setBizchannelpwd stores its argument
	 * as given; either way getDecodePassword later passes this value to StringTools.decrypt
	 * unchanged.
	 */
	private String bizchannelpwd="";	//绑定密码
	private String applynotecd="";	//申请批次号
	private String applystatus="";	//申请状态:1-申请;2-撤销;3-审核一;4-审核失败;5-审核二;6-审核失败;7-成功;8-失败
	private String applyby="";	//申请人编号
	private String applytime="";	//申请时间
	private String applyip="";	//申请ip
	private String applyremark="";	//申请备注
	private String check1by="";	//一级审核人编号
	private String check1time="";	//一级审核时间
	private String check1ip="";	//一级审核ip
	private String check1remark="";	//一级审核备注
	private String check1result="";	//一级审核结果
	private String check2by="";	//二级审核人编号
	private String check2time="";	//二级审核时间
	private String check2ip="";	//二级审核ip
	private String check2remark="";	//二级审核备注
	private String check2result="";	//二级审核结果
	private String perform2by="";	//执行人编号
	private String perform2time="";	//执行时间
	private String perform2ip="";	//执行ip

	/**
	 * Starts at 0 and is changed only through setVerid; no method here reads it for any
	 * calculation.
	 */
	private long verid;	

	//查询扩展属性
	@Extendable
	private String copartnername="";	//合作伙伴
	
	/**
	 * fromdate and todate are kept as text; nothing in this class parses them or checks that
	 * fromdate comes before todate.
	 */
	@Extendable
	private String fromdate="";	//开始时间(申请时间)
	@Extendable
	private String todate="";	//结束时间(申请时间)
	/**
	 * Unlike the other extension fields it has no initializer and starts as null; the setter keeps
	 * the caller's array itself rather than a copy, so later changes to that array show through
	 * getSomeapplyStatus.
	 */
	@Extendable
	private String[] SomeapplyStatus;
	@Extendable
	private double buyrebateratepercent;	//销售返点比例
	@Extendable
	private double backbenefitratepercent;    //返点比例
	
	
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
	public String getBizchannelpwd() {
		return bizchannelpwd;
	}
	public void setBizchannelpwd(String bizchannelpwd) {
		this.bizchannelpwd = bizchannelpwd;
	}
		
	/**
	 * Returns "" for a null or empty stored value without calling StringTools.decrypt, so an unset
	 * password never reaches decryption; any other value is decrypted and returned.
	 */
	public String getDecodePassword(){
  	    if(getBizchannelpwd()==null || getBizchannelpwd().length()==0){
  	    	return "";
  	    }else{
  	    	return StringTools.decrypt(getBizchannelpwd());
        }
	}
		
	/**
	 * Encrypts a non-empty argument with StringTools.encrypt into bizchannelpwd; null or "" leaves
	 * the stored password as it was, so submitting a blank password cannot clear an existing one.
	 */
	public void setDecodePassword(String password){
		if(password!=null&&password.length()>0){
			this.bizchannelpwd=StringTools.encrypt(password);
		}
	}
		
	public String getApplynotecd() {
		return applynotecd;
	}
	public void setApplynotecd(String applynotecd) {
		this.applynotecd = applynotecd;
	}
	public String getApplystatus() {
		return applystatus;
	}
	public void setApplystatus(String applystatus) {
		this.applystatus = applystatus;
	}
	public String getApplyby() {
		return applyby;
	}
	public void setApplyby(String applyby) {
		this.applyby = applyby;
	}
	public String getApplytime() {
		return applytime;
	}
	public void setApplytime(String applytime) {
		this.applytime = applytime;
	}
	public String getApplyip() {
		return applyip;
	}
	public void setApplyip(String applyip) {
		this.applyip = applyip;
	}
	public String getApplyremark() {
		return applyremark;
	}
	public void setApplyremark(String applyremark) {
		this.applyremark = applyremark;
	}
	public String getCheck1by() {
		return check1by;
	}
	public void setCheck1by(String check1by) {
		this.check1by = check1by;
	}
	public String getCheck1time() {
		return check1time;
	}
	public void setCheck1time(String check1time) {
		this.check1time = check1time;
	}
	public String getCheck1ip() {
		return check1ip;
	}
	public void setCheck1ip(String check1ip) {
		this.check1ip = check1ip;
	}
	public String getCheck1remark() {
		return check1remark;
	}
	public void setCheck1remark(String check1remark) {
		this.check1remark = check1remark;
	}
	public String getCheck1result() {
		return check1result;
	}
	public void setCheck1result(String check1result) {
		this.check1result = check1result;
	}
	public String getCheck2by() {
		return check2by;
	}
	public void setCheck2by(String check2by) {
		this.check2by = check2by;
	}
	public String getCheck2time() {
		return check2time;
	}
	public void setCheck2time(String check2time) {
		this.check2time = check2time;
	}
	public String getCheck2ip() {
		return check2ip;
	}
	public void setCheck2ip(String check2ip) {
		this.check2ip = check2ip;
	}
	public String getCheck2remark() {
		return check2remark;
	}
	public void setCheck2remark(String check2remark) {
		this.check2remark = check2remark;
	}
	public String getCheck2result() {
		return check2result;
	}
	public void setCheck2result(String check2result) {
		this.check2result = check2result;
	}
	public String getPerform2by() {
		return perform2by;
	}
	public void setPerform2by(String perform2by) {
		this.perform2by = perform2by;
	}
	public String getPerform2time() {
		return perform2time;
	}
	public void setPerform2time(String perform2time) {
		this.perform2time = perform2time;
	}
	public String getPerform2ip() {
		return perform2ip;
	}
	public void setPerform2ip(String perform2ip) {
		this.perform2ip = perform2ip;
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
	public String getFromdate() {
		return fromdate;
	}
	public void setFromdate(String fromDate) {
		this.fromdate = fromDate;
	}
	public String getTodate() {
		return todate;
	}
	public void setTodate(String toDate) {
		this.todate = toDate;
	}
	public String[] getSomeapplyStatus() {
		return SomeapplyStatus;
	}
	public void setSomeapplyStatus(String[] someapplyStatus) {
		SomeapplyStatus = someapplyStatus;
	}
	/**
	 * Computed on each call by passing buyrebaterate and 100 to Arith.mul, rather than read from
	 * the buyrebateratepercent field.
	 */
	public double getBuyrebateratepercent() {
		return Arith.mul(this.buyrebaterate, 100);
	}
	public void setBuyrebateratepercent(double buyrebateratepercent) {
		this.buyrebateratepercent = buyrebateratepercent;
	}
    
	/**
	 * Works like getBuyrebateratepercent, but derives its result from backbenefitrate.
	 */
	public double getBackbenefitratepercent() {
		return Arith.mul(this.backbenefitrate, 100);
	}
	
	public void setBackbenefitratepercent(double backbenefitratepercent) {
		this.backbenefitratepercent = backbenefitratepercent;
	}
	
}
