/*
 * Bean for one help question row: its number, the group it belongs to, the question and answer, an
 * in-use flag, and creation and change records. Strings default to "" and seqid to 0, and the
 * class is Serializable. HelpManagedBean saves these rows and fills pcontent from the group's name
 * rather than from user input.
 */
package com.cyvolio.channel.xlbizpay.vo;

import com.cyvolio.common.util.Extendable;

public class Help implements java.io.Serializable {

	/**
	 * Row id used by modify. A seqid that matches no row makes the save return "" with a message
	 * instead of go_back.
	 */
	private long seqid;
	private String no = "";
	/**
	 * Group code: the item number of a helppno code item in xlpay.libclassd.
	 */
	private String pno = "";
	private String question = "";
	private String answer = "";
	/**
	 * Filled on save with the name of the code item that pno names. For example, group 98, named
	 * T87 group, stores T87 group here.
	 */
	private String pcontent = "";
	private String isuse = "";
	private String createby = "";
	private String createtime = "";
	private String modifyby = "";
	private String modifytime = "";
	private String ext1 = "";
	private String ext2 = "";
	private String remark = "";
	@Extendable
	private String fromdate = "";
	@Extendable
	private String todate = "";

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getPno() {
		return pno;
	}

	public void setPno(String pno) {
		this.pno = pno;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getPcontent() {
		return pcontent;
	}

	public void setPcontent(String pcontent) {
		this.pcontent = pcontent;
	}

	public String getIsuse() {
		return isuse;
	}

	public void setIsuse(String isuse) {
		this.isuse = isuse;
	}

	public String getCreateby() {
		return createby;
	}

	public void setCreateby(String createby) {
		this.createby = createby;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getModifyby() {
		return modifyby;
	}

	public void setModifyby(String modifyby) {
		this.modifyby = modifyby;
	}

	public String getModifytime() {
		return modifytime;
	}

	public void setModifytime(String modifytime) {
		this.modifytime = modifytime;
	}

	public String getExt1() {
		return ext1;
	}

	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}

	public String getExt2() {
		return ext2;
	}

	public void setExt2(String ext2) {
		this.ext2 = ext2;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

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
}
