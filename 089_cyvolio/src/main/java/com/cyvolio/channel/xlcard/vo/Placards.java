/*
 * Serializable holder for a titled item: text, link and picture fields, a display order, three
 * short flags, and three @Extendable extras, one of them a MyFaces UploadedFile. Each of the short
 * flags redtitle, blodtitle and inuse gets a boolean view pair that reads any positive value as
 * true and writes back 1 or 0. getTitleByLength turns two of the flags into a CSS class and emits
 * an HTML span around a shortened, escaped title. getIssuetimeByMD cuts issuetime down to its last
 * two dash-separated parts.
 */
package com.cyvolio.channel.xlcard.vo;

import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

import org.apache.myfaces.custom.fileupload.UploadedFile;

public class Placards implements Serializable {
	private long seqid;
	
	private String cardid = "";// 卡证编号(notSetPk)
	private String cardtype = "";// 卡证类型

	private String title = "";// 卡证标题
	private String labels = "";// 卡证标签
	private String issuetime = "";// 发卡时间
	private short contentflag;// 卡证信息内容标识
	private String cardcontent = "";// 卡证信息内容
	private String cardlinkurl = "";// 卡证链接URL地址
	private String picurl = "";// 卡证图片地址
	/**
	 * New instances sort with order 1000 and, because inuse starts at 1, report isBoolinuse() as
	 * true.
	 */
	private int displayorder = 1000;// 显示顺序
	private short redtitle;// 1表示红色字体
	private short blodtitle;// 1表示粗体
	private short inuse = 1;// 生效标识
	private String state = "";
	private String flatno = "";// 渠道编号
	private String remark = "";// 备注
	private String editby = "";// 编辑人
	private String edittime = "";// 编辑时间

	@Extendable
	private String flatname = "";// 渠道名称

	@Extendable
	private String cardtypename = "";// 卡证类

	@Extendable
	private UploadedFile ufile;
	
	public long getSeqid() {
		return this.seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getCardid() {
		return cardid;
	}

	public void setCardid(String cardid) {
		this.cardid = cardid;
	}

	public String getCardtype() {
		return cardtype;
	}

	public void setCardtype(String cardtype) {
		this.cardtype = cardtype;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLabels() {
		return labels;
	}

	public void setLabels(String labels) {
		this.labels = labels;
	}

	public String getIssuetime() {
		return issuetime;
	}

	public void setIssuetime(String issuetime) {
		this.issuetime = issuetime;
	}

	public short getContentflag() {
		return contentflag;
	}

	public void setContentflag(short contentflag) {
		this.contentflag = contentflag;
	}

	public String getCardcontent() {
		return cardcontent;
	}

	public void setCardcontent(String cardcontent) {
		this.cardcontent = cardcontent;
	}

	public String getCardlinkurl() {
		return cardlinkurl;
	}

	public void setCardlinkurl(String cardlinkurl) {
		this.cardlinkurl = cardlinkurl;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public int getDisplayorder() {
		return displayorder;
	}

	public void setDisplayorder(int displayorder) {
		this.displayorder = displayorder;
	}

	public short getRedtitle() {
		return redtitle;
	}

	public void setRedtitle(short redtitle) {
		this.redtitle = redtitle;
	}

	/**
	 * Any positive value counts as set, so 2 reads true while 0 and negatives read false; the
	 * setter below only ever writes 1 or 0.
	 */
	public boolean isBoolredtitle() {
		if (redtitle > 0) {
			return true;
		} else {
			return false;
		}
	}

	public void setBoolredtitle(boolean boolredtitle) {
		this.redtitle = (short) (boolredtitle ? 1 : 0);
	}

	public short getBlodtitle() {
		return blodtitle;
	}

	public void setBlodtitle(short blodtitle) {
		this.blodtitle = blodtitle;
	}

	public boolean isBoolblodtitle() {
		if (blodtitle > 0) {
			return true;
		} else {
			return false;
		}
	}

	public void setBoolblodtitle(boolean boolblodtitle) {
		this.blodtitle = (short) (boolblodtitle ? 1 : 0);
	}

	public short getInuse() {
		return inuse;
	}

	public void setInuse(short inuse) {
		this.inuse = inuse;
	}

	public boolean isBoolinuse() {
		if (inuse > 0) {
			return true;
		} else {
			return false;
		}
	}

	public void setBoolinuse(boolean boolinuse) {
		this.inuse = (short) (boolinuse ? 1 : 0);
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getFlatno() {
		return flatno;
	}

	public void setFlatno(String flatno) {
		this.flatno = flatno;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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

	
	public String getFlatname() {
		return flatname;
	}

	public void setFlatname(String flatname) {
		this.flatname = flatname;
	}

	public UploadedFile getUfile() {
		return ufile;
	}

	public void setUfile(UploadedFile ufile) {
		this.ufile = ufile;
	}

	public String getCardtypename() {
		return cardtypename;
	}

	public void setCardtypename(String cardtypename) {
		this.cardtypename = cardtypename;
	}
	
	/**
	 * Picks the class from exact matches on 1, unlike the > 0 test in isBoolredtitle, so a stored
	 * 2 adds no class. Trace: blodtitle=1 alone gives "blod", redtitle=1 alone gives "red", both
	 * raise i to 2 and give "redblod", and neither leaves class="".
	 */
	public String getTitleByLength(int len) throws Exception {
		String css ="";
		int i=0;
		if (this.getBlodtitle() == 1) {
			css="blod"; i++;
		}
		if (this.getRedtitle() == 1) {
			css="red"; i++;
		}
		if(i==2)css="redblod";
		// The title is shortened by Utility.getGBKGiveLengthBytes with len before escaping, so the
		// cut cannot land inside an entity such as &amp; that escaping adds.
		String title = escapeHtml(Utility.getGBKGiveLengthBytes(this.getTitle(), len));

		return "<span class=\"" + css + "\">" + title + "</span>";

	}
	/**
	 * Returns parts 1 and 2 of issuetime split on '-', so "A-B-C" gives "B-C" and any text after
	 * the second dash stays in the last part. Fewer than two dashes, including the default "",
	 * throw ArrayIndexOutOfBoundsException.
	 */
	public String getIssuetimeByMD() {
		String[] dateParts = this.getIssuetime().split("-");
		return dateParts[1]+"-"+dateParts[2];
	}

	/**
	 * Replaces &, <, >, double quotes and single quotes with HTML entities and copies every other
	 * char unchanged, so a<b "c" becomes a&lt;b &quot;c&quot;; null is returned as null.
	 */
	private static String escapeHtml(String s) {
		if (s == null) {
			return s;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
}
