/*
 * Carries one activation-code summary record for an activity: the code file name and stored path,
 * total and used code counts, and input and edit audit fields. The Extendable fields carry
 * upload-time data beside the record: the uploaded code file from a MyFaces form, its former name
 * and a flag for appending to an existing import. Every member is a plain field with a matching
 * getter and setter.
 */
package com.cyvolio.channel.xlaftermonitor.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

import org.apache.myfaces.custom.fileupload.UploadedFile;

public class Actcdkeyinfo implements Serializable {
	
	private long seqid;//流水号
	private String actno="";//活动编号
	private String geturl="";//编辑保存的时候，存储的激活码名称的路径
	private String cdkeyname="";//激活码名称
	/**
	 * Both counts start at 0 and are set independently, so the bean by itself does not keep
	 * cdkeycntused at or below cdkeycntall.
	 */
	private int cdkeycntall;//激活码总数
	private int cdkeycntused; //激活码已使用数
	private String inputby="";//录入员工
	private String inputtime="";//录入时间
	private String editby="";//编辑员工
	private String edittime="";//编辑时间
	private String remark="";//备注
	
	@Extendable
	private String actname = "";
	@Extendable
	private boolean appendImport;//追加导入标识 
    @Extendable
    private String orcdkeyname;//原激活码文件名 
    @Extendable
    private UploadedFile cdkeyfile;//激活码文件
    
    
	public String getActname() {
		return actname;
	}
	public void setActname(String actname) {
		this.actname = actname;
	}
	public String getGeturl() {
		return geturl;
	}
	public void setGeturl(String geturl) {
		this.geturl = geturl;
	}
	public boolean isAppendImport() {
		return appendImport;
	}
	public void setAppendImport(boolean appendImport) {
		this.appendImport = appendImport;
	}
	public String getOrcdkeyname() {
		return orcdkeyname;
	}
	public void setOrcdkeyname(String orcdkeyname) {
		this.orcdkeyname = orcdkeyname;
	}
	public UploadedFile getCdkeyfile() {
		return cdkeyfile;
	}
	public void setCdkeyfile(UploadedFile cdkeyfile) {
		this.cdkeyfile = cdkeyfile;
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
	public String getCdkeyname() {
		return cdkeyname;
	}
	public void setCdkeyname(String cdkeyname) {
		this.cdkeyname = cdkeyname;
	}
	public int getCdkeycntall() {
		return cdkeycntall;
	}
	public void setCdkeycntall(int cdkeycntall) {
		this.cdkeycntall = cdkeycntall;
	}
	public int getCdkeycntused() {
		return cdkeycntused;
	}
	public void setCdkeycntused(int cdkeycntused) {
		this.cdkeycntused = cdkeycntused;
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
	
	

}
