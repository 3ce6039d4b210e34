/*
 * Holds one partner record behind a JSF form. It covers identity, contact, company and bank
 * details, one apply step and two check steps (each with by, time, ip, remark and result), plus
 * query values and two MyFaces file uploads. Each instance field has a plain getter and setter. An
 * extra boolean property, boolinshow, maps the int inshow to a check box and back. Strings start
 * as "", numbers at 0, and the array and both uploaded files start null. No method reads another
 * field except boolinshow, so keeping statuses and check results consistent is left to callers.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

import org.apache.myfaces.custom.fileupload.UploadedFile;

/**
 * Row of table copartners (fields marked @Extendable are query or form values, no columns).
 */
public class Copartners implements Serializable {
	/**
	 * Serialization checks this value on read. Changing it breaks streams written with the old
	 * value, which fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String copartnerno = "";
	private String copartnerid = "";
	private String userlogno = "";
	private String chooseflag = "";
	private String copartnername = "";
	private String linkman = "";
	/**
	 * someapplystatus has no initializer, so it is null until set, unlike the "" String fields. A
	 * caller must null-check it before looping over it.
	 */
	@Extendable
	private java.lang.String[] someapplystatus;
	private String email = "";
	/**
	 * seqid reads 0 until set, the same as a stored zero.
	 */
	private long seqid;
	private String shortname = "";
	private String copstatus = "";
	/**
	 * copcashamt is a binary double, so exact equality tests on amounts can fail; for example, 0.1
	 * + 0.2 gives 0.30000000000000004.
	 */
	private double copcashamt;
	private String province = "";
	private String city = "";
	private String linkaddress = "";
	private String postcode = "";
	private String tel = "";
	private String fax = "";
	private String mobile = "";
	private String qq = "";
	private String msn = "";
	private String agenttype = "";
	private String idcard = "";
	private String truename = "";
	private String idcardpic = "";
	private String companyname = "";
	private String companyregistsn = "";
	private String companyaddress = "";
	private String companypostcode = "";
	private String companyceo = "";
	private String shopcardpic = "";
	private String accountowner = "";
	private String bankname = "";
	private String subbank = "";
	private String bankaccount = "";
	private String remark = "";
	/**
	 * inuse is a short, so setInuse needs a cast from an int variable, and out-of-range values
	 * wrap; for example, (short) 40000 stores -25536.
	 */
	private short inuse;
	private String inputby = "";
	private String inputtime = "";
	private String inputip = "";
	private String editby = "";
	private String edittime = "";
	/**
	 * inshow is the raw int behind the boolinshow check box. Any value other than 1 reads as
	 * unchecked.
	 */
	private int inshow;
	private String applynotecd = "";
	private String applystatus = "";
	private String applyby = "";
	private String applytime = "";
	private String applyip = "";
	private String applyremark = "";
	/**
	 * The check1 and check2 groups are two parallel review steps with the same five parts. Nothing
	 * here ties a result to its by, time or ip, so callers must set them together.
	 */
	private String check1by = "";
	private String check1time = "";
	private String check1ip = "";
	private String check1remark = "";
	private String check1result = "";
	private String check2by = "";
	private String check2time = "";
	private String check2ip = "";
	private String check2remark = "";
	private String check2result = "";
	/**
	 * verid starts at 0, and nothing in this class raises or compares it.
	 */
	private long verid;
	@Extendable
	private String fromdate = "";
	@Extendable
	private String todate = "";
	/**
	 * idcardfile and shopcardpicfile hold MyFaces UploadedFile objects and start null. The String
	 * fields idcardpic and shopcardpic are separate and are never filled from them here.
	 */
	@Extendable
	private UploadedFile idcardfile;
	@Extendable
	private UploadedFile shopcardpicfile;

	public String getCopartnerno() {
		return copartnerno;
	}

	public void setCopartnerno(String copartnerno) {
		this.copartnerno = copartnerno;
	}

	public String getCopartnerid() {
		return copartnerid;
	}

	public void setCopartnerid(String copartnerid) {
		this.copartnerid = copartnerid;
	}

	public String getUserlogno() {
		return userlogno;
	}

	public void setUserlogno(String userlogno) {
		this.userlogno = userlogno;
	}

	public String getChooseflag() {
		return chooseflag;
	}

	public void setChooseflag(String chooseflag) {
		this.chooseflag = chooseflag;
	}

	public String getCopartnername() {
		return copartnername;
	}

	public void setCopartnername(String copartnername) {
		this.copartnername = copartnername;
	}

	public String getLinkman() {
		return linkman;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	/**
	 * Returns the stored array itself, not a copy, so a caller that changes its elements changes
	 * this bean too. The setter likewise keeps the caller's array reference.
	 */
	public java.lang.String[] getSomeapplystatus() {
		return someapplystatus;
	}

	public void setSomeapplystatus(java.lang.String[] someapplystatus) {
		this.someapplystatus = someapplystatus;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getShortname() {
		return shortname;
	}

	public void setShortname(String shortname) {
		this.shortname = shortname;
	}

	public String getCopstatus() {
		return copstatus;
	}

	public void setCopstatus(String copstatus) {
		this.copstatus = copstatus;
	}

	public double getCopcashamt() {
		return copcashamt;
	}

	public void setCopcashamt(double copcashamt) {
		this.copcashamt = copcashamt;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getLinkaddress() {
		return linkaddress;
	}

	public void setLinkaddress(String linkaddress) {
		this.linkaddress = linkaddress;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getMsn() {
		return msn;
	}

	public void setMsn(String msn) {
		this.msn = msn;
	}

	public String getAgenttype() {
		return agenttype;
	}

	public void setAgenttype(String agenttype) {
		this.agenttype = agenttype;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getTruename() {
		return truename;
	}

	public void setTruename(String truename) {
		this.truename = truename;
	}

	public String getIdcardpic() {
		return idcardpic;
	}

	public void setIdcardpic(String idcardpic) {
		this.idcardpic = idcardpic;
	}

	public String getCompanyname() {
		return companyname;
	}

	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}

	public String getCompanyregistsn() {
		return companyregistsn;
	}

	public void setCompanyregistsn(String companyregistsn) {
		this.companyregistsn = companyregistsn;
	}

	public String getCompanyaddress() {
		return companyaddress;
	}

	public void setCompanyaddress(String companyaddress) {
		this.companyaddress = companyaddress;
	}

	public String getCompanypostcode() {
		return companypostcode;
	}

	public void setCompanypostcode(String companypostcode) {
		this.companypostcode = companypostcode;
	}

	public String getCompanyceo() {
		return companyceo;
	}

	public void setCompanyceo(String companyceo) {
		this.companyceo = companyceo;
	}

	public String getShopcardpic() {
		return shopcardpic;
	}

	public void setShopcardpic(String shopcardpic) {
		this.shopcardpic = shopcardpic;
	}

	public String getAccountowner() {
		return accountowner;
	}

	public void setAccountowner(String accountowner) {
		this.accountowner = accountowner;
	}

	public String getBankname() {
		return bankname;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public String getSubbank() {
		return subbank;
	}

	public void setSubbank(String subbank) {
		this.subbank = subbank;
	}

	public String getBankaccount() {
		return bankaccount;
	}

	public void setBankaccount(String bankaccount) {
		this.bankaccount = bankaccount;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public short getInuse() {
		return inuse;
	}

	public void setInuse(short inuse) {
		this.inuse = inuse;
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

	public String getInputip() {
		return inputip;
	}

	public void setInputip(String inputip) {
		this.inputip = inputip;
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

	public int getInshow() {
		return inshow;
	}

	public void setInshow(int inshow) {
		this.inshow = inshow;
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

	public long getVerid() {
		return verid;
	}

	public void setVerid(long verid) {
		this.verid = verid;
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

	/**
	 * Returns null until a form or caller supplies a file, so read its content only after a null
	 * check.
	 */
	public UploadedFile getIdcardfile() {
		return idcardfile;
	}

	public void setIdcardfile(UploadedFile idcardfile) {
		this.idcardfile = idcardfile;
	}

	public UploadedFile getShopcardpicfile() {
		return shopcardpicfile;
	}

	public void setShopcardpicfile(UploadedFile shopcardpicfile) {
		this.shopcardpicfile = shopcardpicfile;
	}

	/** inshow as a check box: inshow 1. */
	public boolean isBoolinshow() {
		// Compares exactly with 1: inshow 0 gives false and 1 gives true, while 2 or -1 also give
		// false.
		return inshow == 1;
	}

	/**
	 * Writes only 1 or 0, so a round trip through the check box can change inshow; for example,
	 * inshow 2 reads false and, saved unchecked, becomes 0. Together with isBoolinshow this forms
	 * a bean property named boolinshow that has no backing field.
	 */
	public void setBoolinshow(boolean boolinshow) {
		this.inshow = boolinshow ? 1 : 0;
	}
}
