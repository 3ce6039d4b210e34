package com.cyvolio.channel.xlpay.vo;

import com.cyvolio.channel.xlpay.facade.IFacade;

import java.io.Serializable;
import java.util.List;

/**
 * Code table (libclassm); its items are the libclassd rows of the same classno.
 */
public class LibClassM implements Serializable {

	private long seqid;
	private String classno = "";
	private String classname = "";
	private String remark = "";

	/** The items of class classno, in item order. */
	public static List<LibClassD> getLibClassDValues(String classno) {
		return IFacade.INSTANCE.getLibClassDByClassNo(classno);
	}

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getClassno() {
		return classno;
	}

	public void setClassno(String classno) {
		this.classno = classno;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
