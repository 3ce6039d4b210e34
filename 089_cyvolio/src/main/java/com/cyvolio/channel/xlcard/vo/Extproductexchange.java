/*
 * Holds one product exchange-rate record as a mutable Serializable bean whose getters and setters
 * read and overwrite each field without validation. Text fields default to the empty string and
 * seqid to 0, while the Extendable-marked extproductnamelike starts as null.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * 第三方产品汇率表
 */
public class Extproductexchange implements Serializable {
	/**
	 * Declared explicitly, so adding or removing fields does not change the serialization stream
	 * version; incompatible changes to field types can still break reading older serialized
	 * objects.
	 */
	private static final long serialVersionUID = 1L;
	
	private long seqid=0;//序号
	private String extproductno="";//产品编号
	private String extproductname="";//产品名称
	private String extproducttype="";//充值类型
	/**
	 * No initializer, so the rate is 0.0 until set; nothing here rejects zero or negative rates.
	 */
	private double exchangerate;//汇率
	private String inputby="";//录入人
	private String inputtime="";//录入时间
	private String editby="";//修改人
	private String edittime="";//修改时间
    @Extendable
    private String extproductnamelike;
	
	public long getSeqid() {
		return seqid;
	}
	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}
	public String getExtproductno() {
		return extproductno;
	}
	public void setExtproductno(String extproductno) {
		this.extproductno = extproductno;
	}
	public String getExtproductname() {
		return extproductname;
	}
	public void setExtproductname(String extproductname) {
		this.extproductname = extproductname;
	}
	public String getExtproducttype() {
		return extproducttype;
	}
	public void setExtproducttype(String extproducttype) {
		this.extproducttype = extproducttype;
	}
	public double getExchangerate() {
		return exchangerate;
	}
	public void setExchangerate(double exchangerate) {
		this.exchangerate = exchangerate;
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
	/**
	 * Static accessor returning the constant above, callable without an instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public String getExtproductnamelike() {
		return extproductnamelike;
	}
	public void setExtproductnamelike(String extproductnamelike) {
		this.extproductnamelike = extproductnamelike;
	}
	
}
