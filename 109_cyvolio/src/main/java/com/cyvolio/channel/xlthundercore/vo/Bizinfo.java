/*
 * Serializable value object for one business subsystem row; ThundercoreConstant caches these by
 * bizno. Beyond plain accessors, it turns the comma-separated authflag codes into display names.
 * getAuthflagname fills authflagsmap from the AuthFlag class entries through IFacade, builds the
 * name list, and then drops the map, so every call queries again.
 */
package com.cyvolio.channel.xlthundercore.vo;

import com.cyvolio.channel.xlthundercore.facade.IFacade;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.common.util.Extendable;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.List;

public class Bizinfo implements Serializable{	
	private long seqid ;	//【主键】
	/**
	 * Key under which ThundercoreConstant.loadBizInfoMap stores this row; if two rows share a
	 * bizno, only the later one stays in that map.
	 */
	private String bizno = "" ;	//唯一键,必填
	private String bizname = "" ;	//必填
	private String bizkey = "" ;	//固定值
	private String bizdept = "" ;	//必填
	private String authflag = "" ;	//权限标识,g.经理;f.财务;k.客服;c.CD-KEY;s.SHOP;p.PROPAGATE;8.实物售货;ya.鸭嘴兽币;dh.兑换;pc.PC系统登录;因为批量
	
	@Extendable
	private String authflagname = "" ;	//尽可能sheet主对象属性使用基本类型<br>不使用扩展关联定义的property<br>目前支持的语法，eg. bank.dcflag并不直接对应于主对象。
	
	private String ipaddress = "" ;	//必填
	/**
	 * Values match BIZ_STATUS_NORMAL "N" and BIZ_STATUS_CLOSED "C" in ThundercoreConstant.
	 */
	private String bizstatus = "" ;	//N:正常 C:已销户
	private String inputby = "" ;	//必填
	private String inputtime = "" ;	//必填
	private String editby = "" ;	//非必填
	private String edittime = "" ;	//非必填
	private String remark = "" ;	//非必填
	@Extendable
	private Hashtable<String,String> authflagsmap;
	
	public Bizinfo(){
	}

	public long getSeqid(){
		return seqid;
	}
	
	public void setSeqid(long seqid){
		this.seqid=seqid;
	}
	
	public String getBizno(){
		return bizno;
	}
	
	public void setBizno(String bizno){
		this.bizno=bizno;
	}
	
	public String getBizname(){
		return bizname;
	}
	
	public void setBizname(String bizname){
		this.bizname=bizname;
	}
	
	public String getBizkey(){
		return bizkey;
	}
	
	public void setBizkey(String bizkey){
		this.bizkey=bizkey;
	}
	
	public String getBizdept(){
		return bizdept;
	}
	
	public void setBizdept(String bizdept){
		this.bizdept=bizdept;
	}
	
	public String getAuthflag(){
		return authflag;
	}
	
	public void setAuthflag(String authflag){
		this.authflag=authflag;
	}
	
	public String getIpaddress(){
		return ipaddress;
	}
	
	public void setIpaddress(String ipaddress){
		this.ipaddress=ipaddress;
	}
	
	public String getBizstatus(){
		return bizstatus;
	}
	
	public void setBizstatus(String bizstatus){
		this.bizstatus=bizstatus;
	}
	
	public String getInputby(){
		return inputby;
	}
	
	public void setInputby(String inputby){
		this.inputby=inputby;
	}
	
	public String getInputtime(){
		return inputtime;
	}
	
	public void setInputtime(String inputtime){
		this.inputtime=inputtime;
	}
	
	public String getEditby(){
		return editby;
	}
	
	public void setEditby(String editby){
		this.editby=editby;
	}
	
	public String getEdittime(){
		return edittime;
	}
	
	public void setEdittime(String edittime){
		this.edittime=edittime;
	}
	
	public String getRemark(){
		return remark;
	}
	
	public void setRemark(String remark){
		this.remark=remark;
	}

	/**
	 * A value given to setAuthflagname is returned unchanged only while authflag is null;
	 * otherwise it is rebuilt here. Each code becomes its item name, and an unknown code still
	 * keeps its comma slot: with g named A, f named B and x absent, "g,x,f" gives "A,,B".
	 */
	public String getAuthflagname() {
		
		if(authflag!=null)
		{
			String[] flags = authflag.split(",");
			// Called for its side effect of filling the field, which the loop below reads directly
			// instead of using the return value.
			getAuthflagsmap();
			authflagname = "";
			for(int i=0;i < flags.length;i++)
			{
				if(authflagsmap.get(flags[i]) != null)
					authflagname += authflagsmap.get(flags[i]);
				if(i != flags.length-1)
					authflagname+=",";
			}
			// reload the flag names on the next call
			authflagsmap = null;
		}
		
		return authflagname;
	}

	public void setAuthflagname(String authflagname) {
		this.authflagname = authflagname;
	}

	/**
	 * Builds the itemno-to-itemname table from the Libclassd entries of class
	 * LIBCLASS_BIZ_AUTHFLAG only when the field is null. Hashtable.put throws NullPointerException
	 * if a row has a null itemno or itemname.
	 */
	public Hashtable<String,String> getAuthflagsmap() {
		if(authflagsmap ==null)
		{
			authflagsmap = new Hashtable<String,String>();
			Libclassd data = new Libclassd();
			data.setClassno(ThundercoreConstant.LIBCLASS_BIZ_AUTHFLAG);
			List<Libclassd> list = IFacade.INSTANCE.queryLibclassd(data, null).getDatas();
			for(int i=0;i<list.size();i++)
			{
				authflagsmap.put(list.get(i).getItemno(), list.get(i).getItemname());
			}
		}
		return authflagsmap;
	}

	/**
	 * A map set here serves only the next getAuthflagname call, because that call clears the field
	 * afterwards.
	 */
	public void setAuthflagsmap(Hashtable<String,String> authflagsmap) {
		this.authflagsmap = authflagsmap;
	}

}
