/*
 * Holds one activity's condition settings: the activity and its type, channel and partner limits,
 * award caps, minimum participation, repeat and time settings, a custom condition, a limit type
 * and audit fields. Channel and partner limits appear in two forms: as single strings among the
 * record fields, and as lists among the Extendable fields. The Extendable fields also carry an
 * activity name and display names for the channel and partner. Nothing in the class converts
 * between the two forms, since each setter stores only its own field.
 */
package com.cyvolio.channel.xlaftermonitor.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;
import java.util.List;

public class Actconditions implements Serializable {
	
	private long seqid;//流水号
	private String actno="";//活动编号
	private String acttype="";//活动类型
	private String actchannel="";//活动渠道
	private String copartnerid="";//合作伙伴
	/**
	 * The three counts start at an explicit 0, so an unset count and a count of zero look alike to
	 * anyone reading this object.
	 */
	private int totalawards=0;//活动累计中奖
	private int dayawards=0;//每日限定奖品个数
	private int lowercount=0;//最低参加数
	/**
	 * Like the other record strings, these start as empty strings rather than null, until a setter
	 * passes null.
	 */
	private String arrowrepeat="";
	private String customcond="";
	private String inputtime="";
	private String inputby="";
	private String edittime="";
	private String editby="";
	private String betime="";
	private String limittype="";
	private String remark="";
	
	
	
	@Extendable
	private String actname = "";
	/**
	 * The four lists start as null, not as empty lists, so callers must check for null before
	 * iterating.
	 */
	@Extendable
	private List<String> channellist;//活动渠道list
	@Extendable
	private List<String> addchannellist;//累计渠道list
	@Extendable
	private List<String> customechannellist;//自定义渠道list
	@Extendable
	private List<String> copartnerlist;//合作伙伴list
	/**
	 * Both names start as empty strings, unlike the lists above.
	 */
	@Extendable
	private String copartnername="";//合作伙伴名称
	@Extendable
	private String channelname="";//渠道名称
	
	public String getActname() {
		return actname;
	}

	public void setActname(String actname) {
		this.actname = actname;
	}

	public String getActtype() {
		return acttype;
	}

	public void setActtype(String acttype) {
		this.acttype = acttype;
	}

	public String getLimittype() {
		return limittype;
	}

	public void setLimittype(String limittype) {
		this.limittype = limittype;
	}

	public String getCopartnername() {
		return copartnername;
	}

	public void setCopartnername(String copartnername) {
		this.copartnername = copartnername;
	}

	public String getChannelname() {
		return channelname;
	}

	public void setChannelname(String channelname) {
		this.channelname = channelname;
	}

	/**
	 * The list getters and setters pass the reference itself without a copy. A caller who changes
	 * a returned list, or a list it passed in, therefore changes this object's state too.
	 */
	public List<String> getChannellist() {
		return channellist;
	}

	public void setChannellist(List<String> channellist) {
		this.channellist = channellist;
	}

	public List<String> getAddchannellist() {
		return addchannellist;
	}

	public void setAddchannellist(List<String> addchannellist) {
		this.addchannellist = addchannellist;
	}

	public List<String> getCustomechannellist() {
		return customechannellist;
	}

	public void setCustomechannellist(List<String> customechannellist) {
		this.customechannellist = customechannellist;
	}

	public List<String> getCopartnerlist() {
		return copartnerlist;
	}

	public void setCopartnerlist(List<String> copartnerlist) {
		this.copartnerlist = copartnerlist;
	}

	public String getBetime() {
		return betime;
	}

	public void setBetime(String betime) {
		this.betime = betime;
	}

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getActno() {
		return actno;
	}

	public void setActno(String actno) {
		this.actno = actno;
	}

	public String getActchannel() {
		return actchannel;
	}

	public void setActchannel(String actchannel) {
		this.actchannel = actchannel;
	}

	public String getCopartnerid() {
		return copartnerid;
	}

	public void setCopartnerid(String copartnerid) {
		this.copartnerid = copartnerid;
	}

	public int getTotalawards() {
		return totalawards;
	}

	public void setTotalawards(int totalawards) {
		this.totalawards = totalawards;
	}

	public int getDayawards() {
		return dayawards;
	}

	public void setDayawards(int dayawards) {
		this.dayawards = dayawards;
	}

	public int getLowercount() {
		return lowercount;
	}

	public void setLowercount(int lowercount) {
		this.lowercount = lowercount;
	}

	public String getArrowrepeat() {
		return arrowrepeat;
	}

	public void setArrowrepeat(String arrowrepeat) {
		this.arrowrepeat = arrowrepeat;
	}

	public String getCustomcond() {
		return customcond;
	}

	public void setCustomcond(String customcond) {
		this.customcond = customcond;
	}

	public String getInputtime() {
		return inputtime;
	}

	public void setInputtime(String inputtime) {
		this.inputtime = inputtime;
	}

	public String getInputby() {
		return inputby;
	}

	public void setInputby(String inputby) {
		this.inputby = inputby;
	}

	public String getEdittime() {
		return edittime;
	}

	public void setEdittime(String edittime) {
		this.edittime = edittime;
	}

	public String getEditby() {
		return editby;
	}

	public void setEditby(String editby) {
		this.editby = editby;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
	
}
