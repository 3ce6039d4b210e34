package com.cyvolio.thundercore.server.response;

import com.cyvolio.channel.thundercore.client.util.MD5;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.channel.xlthundercore.vo.Bizinfo;

import java.io.UnsupportedEncodingException;

import org.dom4j.Element;

/**
 * Common reply fields. genarateMac signs the reply for the caller: the keyed MD5 (as on requests)
 * of the text of every element so far, in document order, with the business key of bizNo.
 */
public abstract class AbstractCommandResponse {
	private String rtnCode;
	private String applyId;
	private String bizNo;

	public void genarateMac(Element root) {
		Bizinfo bizinfo = bizNo == null ? null : ThundercoreConstant.getBizInfoMap().get(bizNo);
		if (bizinfo == null) {
			return;
		}
		try {
			root.addElement("mac").setText(
					MD5.getMD5(root.getStringValue().getBytes("UTF-8"), bizinfo.getBizkey().getBytes("UTF-8")));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getRtnCode() {
		return rtnCode;
	}

	public void setRtnCode(String rtnCode) {
		this.rtnCode = rtnCode;
	}

	public String getApplyId() {
		return applyId;
	}

	public void setApplyId(String applyId) {
		this.applyId = applyId;
	}

	public String getBizNo() {
		return bizNo;
	}

	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}
}
