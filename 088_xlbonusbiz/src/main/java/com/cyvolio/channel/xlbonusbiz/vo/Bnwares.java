/*
 * Holds one ware as plain properties, together with an uploaded picture and two CD-key counts.
 * Each accessor stores or returns its field unchanged. The three @Extendable fields are declared
 * first, ahead of the stored fields that start at seqid.
 */
package com.cyvolio.channel.xlbonusbiz.vo;

import com.cyvolio.common.util.Extendable;

import org.apache.myfaces.custom.fileupload.UploadedFile;

public class Bnwares {

	/** The uploaded picture of the ware form. */
	@Extendable
	private UploadedFile warefile;
	/** The ware's CD-keys in all and those left (joined in by the ware query; none without a CD-key batch). */
	@Extendable
	private Integer awardtotal;
	/**
	 * awardtotal and awardrest are boxed Integers so that they can be null. Assigning either to an
	 * int while it is null throws NullPointerException, so callers must test for null first.
	 */
	@Extendable
	private Integer awardrest;

	/**
	 * Primitive long, so it reads 0 until set.
	 */
	private long seqid;
	private String wareno;
	private String warename;
	private String waretype;
	private String wareexttype;
	private String waredesp;
	/**
	 * warepic is a plain string with no checks. For comparison, Utility.upLoadPicture returns
	 * paths made of pictures/ourwares/images/, a millisecond stamp and the original extension:
	 * with the clock at 1000 and a file named a.png, the path is
	 * pictures/ourwares/images/1000.png.
	 */
	private String warepic;
	private String wareunit;
	/**
	 * bonusvalue, awardnum, awardwarenum, exchangelimit and displayorder are ints starting at 0.
	 * No member checks their range, so a negative or zero value is stored as given.
	 */
	private int bonusvalue;
	private int awardnum;
	private int awardwarenum;
	private int exchangelimit;
	private int displayorder;
	/**
	 * showtype, pagetype, vipdetail, vmuse and warestatus are free strings, and the class does not
	 * restrict their values.
	 */
	private String showtype;
	private String pagetype;
	private String vipdetail;
	private String vmuse;
	/**
	 * cdkeyno is a plain string. No member links it to awardtotal or awardrest, which are set
	 * separately.
	 */
	private String cdkeyno;
	private String acturl;
	private String warestatus;
	private String inputby;
	private String inputtime;
	private String editby;
	private String edittime;
	private String remark;

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getWareno() {
		return wareno;
	}

	public void setWareno(String wareno) {
		this.wareno = wareno;
	}

	public String getWarename() {
		return warename;
	}

	public void setWarename(String warename) {
		this.warename = warename;
	}

	public String getWaretype() {
		return waretype;
	}

	public void setWaretype(String waretype) {
		this.waretype = waretype;
	}

	public String getWareexttype() {
		return wareexttype;
	}

	public void setWareexttype(String wareexttype) {
		this.wareexttype = wareexttype;
	}

	public String getWaredesp() {
		return waredesp;
	}

	public void setWaredesp(String waredesp) {
		this.waredesp = waredesp;
	}

	public String getWarepic() {
		return warepic;
	}

	public void setWarepic(String warepic) {
		this.warepic = warepic;
	}

	/**
	 * Returns the UploadedFile reference given to setWarefile. Utility.upLoadPicture accepts such
	 * a file only when its lower-cased extension is jpg, jpeg, jpe, gif, png, bmp or webp, or when
	 * the name has no dot at all; any other extension throws XLBonusbizRuntimeException.
	 */
	public UploadedFile getWarefile() {
		return warefile;
	}

	public void setWarefile(UploadedFile warefile) {
		this.warefile = warefile;
	}

	public String getWareunit() {
		return wareunit;
	}

	public void setWareunit(String wareunit) {
		this.wareunit = wareunit;
	}

	public int getBonusvalue() {
		return bonusvalue;
	}

	public void setBonusvalue(int bonusvalue) {
		this.bonusvalue = bonusvalue;
	}

	public int getAwardnum() {
		return awardnum;
	}

	public void setAwardnum(int awardnum) {
		this.awardnum = awardnum;
	}

	public int getAwardwarenum() {
		return awardwarenum;
	}

	public void setAwardwarenum(int awardwarenum) {
		this.awardwarenum = awardwarenum;
	}

	public int getExchangelimit() {
		return exchangelimit;
	}

	public void setExchangelimit(int exchangelimit) {
		this.exchangelimit = exchangelimit;
	}

	public int getDisplayorder() {
		return displayorder;
	}

	public void setDisplayorder(int displayorder) {
		this.displayorder = displayorder;
	}

	public String getShowtype() {
		return showtype;
	}

	public void setShowtype(String showtype) {
		this.showtype = showtype;
	}

	public String getPagetype() {
		return pagetype;
	}

	public void setPagetype(String pagetype) {
		this.pagetype = pagetype;
	}

	public String getVipdetail() {
		return vipdetail;
	}

	public void setVipdetail(String vipdetail) {
		this.vipdetail = vipdetail;
	}

	public String getVmuse() {
		return vmuse;
	}

	public void setVmuse(String vmuse) {
		this.vmuse = vmuse;
	}

	public String getCdkeyno() {
		return cdkeyno;
	}

	public void setCdkeyno(String cdkeyno) {
		this.cdkeyno = cdkeyno;
	}

	public String getActurl() {
		return acturl;
	}

	public void setActurl(String acturl) {
		this.acturl = acturl;
	}

	public String getWarestatus() {
		return warestatus;
	}

	public void setWarestatus(String warestatus) {
		this.warestatus = warestatus;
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

	/**
	 * Returns null when no value was set, not 0, because the field is a boxed Integer.
	 */
	public Integer getAwardtotal() {
		return awardtotal;
	}

	public void setAwardtotal(Integer awardtotal) {
		this.awardtotal = awardtotal;
	}

	public Integer getAwardrest() {
		return awardrest;
	}

	public void setAwardrest(Integer awardrest) {
		this.awardrest = awardrest;
	}
}
