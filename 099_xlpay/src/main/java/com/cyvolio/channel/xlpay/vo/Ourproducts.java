/*
 * Holds one shop product as bean properties, with type, flag, status and the audit fields kept as
 * text. Two extended fields serve the admin screen: ufile, the uploaded picture, and the boolean
 * linkguanwang. ShopScreensTest fills one from a form, adds it through OurproductsManagedBean with
 * a picture, finds it by name, builds the product pages and deletes it by seqid.
 */
package com.cyvolio.channel.xlpay.vo;

import com.cyvolio.common.util.Extendable;
import java.io.Serializable;
import org.apache.myfaces.custom.fileupload.UploadedFile;

/**
 * 自有产品 (ourproducts): one product of the shop; ufile and linkguanwang belong to the screen and the page generation only.
 */
public class Ourproducts implements Serializable {

	private long seqid;
	/**
	 * ourproductno is the key that goods, exchange and direct buy rows refer to, as product 990024
	 * does in the direct buy test.
	 */
	private String ourproductno = "";
	private String ourproductname = "";
	private String ourproducttype = "";
	private String ourproductflag = "";
	private String ourproductstatus = "";
	/**
	 * ourproductext names the product's page. With ourproductext t24game, the generated listing
	 * links to ./ourproducts_t24game.html.
	 */
	private String ourproductext = "";
	private String gametype = "";
	/**
	 * After an add with a picture, picurl holds the stored file name. Uploading logo.png of 3
	 * bytes gives a name that begins with logo and a 3-byte file in the pla folder's ourproducts
	 * directory.
	 */
	private String picurl = "";
	private String linkurl = "";
	private int displayorder;
	private String remark = "";
	private String inputby = "";
	private String inputtime = "";
	private String editby = "";
	private String edittime = "";
	@Extendable
	private UploadedFile ufile;
	@Extendable
	private boolean linkguanwang;

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getOurproductno() {
		return ourproductno;
	}

	public void setOurproductno(String ourproductno) {
		this.ourproductno = ourproductno;
	}

	public String getOurproductname() {
		return ourproductname;
	}

	public void setOurproductname(String ourproductname) {
		this.ourproductname = ourproductname;
	}

	public String getOurproducttype() {
		return ourproducttype;
	}

	public void setOurproducttype(String ourproducttype) {
		this.ourproducttype = ourproducttype;
	}

	public String getOurproductstatus() {
		return ourproductstatus;
	}

	public void setOurproductstatus(String ourproductstatus) {
		this.ourproductstatus = ourproductstatus;
	}

	public String getOurproductext() {
		return ourproductext;
	}

	public void setOurproductext(String ourproductext) {
		this.ourproductext = ourproductext;
	}

	public String getGametype() {
		return gametype;
	}

	public void setGametype(String gametype) {
		this.gametype = gametype;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public String getLinkurl() {
		return linkurl;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}

	public int getDisplayorder() {
		return displayorder;
	}

	public void setDisplayorder(int displayorder) {
		this.displayorder = displayorder;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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

	public UploadedFile getUfile() {
		return ufile;
	}

	public void setUfile(UploadedFile ufile) {
		this.ufile = ufile;
	}

	public boolean isLinkguanwang() {
		return linkguanwang;
	}

	public void setLinkguanwang(boolean linkguanwang) {
		this.linkguanwang = linkguanwang;
	}

	public String getOurproductflag() {
		return ourproductflag;
	}

	public void setOurproductflag(String ourproductflag) {
		this.ourproductflag = ourproductflag;
	}
}
