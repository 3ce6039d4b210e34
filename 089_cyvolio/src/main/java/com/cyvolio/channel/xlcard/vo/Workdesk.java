/*
 * Workdesk carries the data for one user's work desk: the login name, check role and copartner id,
 * plus eleven Sheet fields, each typed to one kind of record such as Inform, Copcardapply or
 * Financestat. It has no logic of its own. A caller fills the fields through the setters and
 * readers take them back through the getters, in any order. No field has an initial value, so
 * every field stays null until its setter runs.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Sheet;

import java.io.Serializable;

/**
 * 工作桌面
 * 
 * 
 */
public class Workdesk implements Serializable {
    /**
     * An explicit 1L means Java serialization does not derive a version from the class shape, so
     * adding or removing fields does not by itself make older streams fail the version check.
     */
    private static final long serialVersionUID = 1L;

	/**
	 * Returns the same 1L constant, and being static it needs no Workdesk instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * Unlike the string fields of Xlstatdata and Yydirectbuy, userlogno, checkrole and copartnerid
	 * have no "" default, so they read as null until set.
	 */
	private String	userlogno;			//用户登录名
	
	private String checkrole;		//审核角色

	private String copartnerid;		//合作伙伴
	
	/**
	 * Serializing a Workdesk needs each non-null Sheet, and the items it holds, to be
	 * serializable; a null field is written as null.
	 */
	private Sheet<Inform> informsheet;				//内部通知消息
	
	private Sheet<Copartners> copartnerssheet;				//新进合作伙伴
	
	private Sheet<Copbizchannelapply> copbizchannelapplysheet;				//商务渠道
	
	private Sheet<Coppayapply> coppayapplysheet;
	
	private Sheet<Sppayapply> sppayapplysheet;
	
	private Sheet<Copcreditapply> copcreditapplysheet;
	
	private Sheet<Copbackbenefitapply> copbackbenefitapplysheet;				//分润
	
	private Sheet<Bcthunderapply> bcthunderapplysheet;				//卡账户
	
	private Sheet<Copcardapply> copcardapplysheet;				//合作伙伴卡申请
	
	private Sheet<Copcardcancelapply> copcardcancelapplysheet;	//卡注销
	
	private Sheet<Financestat> financestatsheet;				//财务

	/**
	 * Returns the stored reference itself, so changes made through the returned Sheet show up in
	 * this Workdesk; the other Sheet getters behave the same way.
	 */
	public Sheet<Inform> getInformsheet() {
		return informsheet;
	}

	/**
	 * Replaces whatever sheet was held, null included, with no check.
	 */
	public void setInformsheet(Sheet<Inform> informsheet) {
		this.informsheet = informsheet;
	}


	public String getUserlogno() {
		return userlogno;
	}

	public void setUserlogno(String userlogno) {
		this.userlogno = userlogno;
	}

	public String getCheckrole() {
		return checkrole;
	}

	public void setCheckrole(String checkrole) {
		this.checkrole = checkrole;
	}

	public String getCopartnerid() {
		return copartnerid;
	}

	public void setCopartnerid(String copartnerid) {
		this.copartnerid = copartnerid;
	}

	public Sheet<Copartners> getCopartnerssheet() {
		return copartnerssheet;
	}

	public void setCopartnerssheet(Sheet<Copartners> copartnerssheet) {
		this.copartnerssheet = copartnerssheet;
	}

	public Sheet<Copbizchannelapply> getCopbizchannelapplysheet() {
		return copbizchannelapplysheet;
	}

	public void setCopbizchannelapplysheet(
			Sheet<Copbizchannelapply> copbizchannelapplysheet) {
		this.copbizchannelapplysheet = copbizchannelapplysheet;
	}

	public Sheet<Coppayapply> getCoppayapplysheet() {
		return coppayapplysheet;
	}

	public void setCoppayapplysheet(Sheet<Coppayapply> coppayapplysheet) {
		this.coppayapplysheet = coppayapplysheet;
	}

	public Sheet<Copcreditapply> getCopcreditapplysheet() {
		return copcreditapplysheet;
	}

	public void setCopcreditapplysheet(Sheet<Copcreditapply> copcreditapplysheet) {
		this.copcreditapplysheet = copcreditapplysheet;
	}

	public Sheet<Copbackbenefitapply> getCopbackbenefitapplysheet() {
		return copbackbenefitapplysheet;
	}

	public void setCopbackbenefitapplysheet(
			Sheet<Copbackbenefitapply> copbackbenefitapplysheet) {
		this.copbackbenefitapplysheet = copbackbenefitapplysheet;
	}

	public Sheet<Bcthunderapply> getBcthunderapplysheet() {
		return bcthunderapplysheet;
	}

	public void setBcthunderapplysheet(Sheet<Bcthunderapply> bcthunderapplysheet) {
		this.bcthunderapplysheet = bcthunderapplysheet;
	}

	public Sheet<Copcardapply> getCopcardapplysheet() {
		return copcardapplysheet;
	}

	public void setCopcardapplysheet(Sheet<Copcardapply> copcardapplysheet) {
		this.copcardapplysheet = copcardapplysheet;
	}

	public Sheet<Copcardcancelapply> getCopcardcancelapplysheet() {
		return copcardcancelapplysheet;
	}

	public void setCopcardcancelapplysheet(Sheet<Copcardcancelapply> copcardcancelapplysheet) {
		this.copcardcancelapplysheet = copcardcancelapplysheet;
	}

	public Sheet<Financestat> getFinancestatsheet() {
		return financestatsheet;
	}

	public void setFinancestatsheet(Sheet<Financestat> financestatsheet) {
		this.financestatsheet = financestatsheet;
	}
	

	/**
	 * The Sppayapply pair sits last although its field is declared next to coppayapplysheet.
	 */
	public Sheet<Sppayapply> getSppayapplysheet() {
		return sppayapplysheet;
	}

	public void setSppayapplysheet(Sheet<Sppayapply> sppayapplysheet) {
		this.sppayapplysheet = sppayapplysheet;
	}
}
