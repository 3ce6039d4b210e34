/*
 * Builds the reply to a pay order that goes back to the merchant as XML. XmlMapper takes the root
 * element name xlpay from @JsonRootName and writes each bean property as a child element. The
 * class holds the result fields, the official-account pay parameters, a nested WxPayInfo for app
 * pay, a link and a package value. setPubParams blanks the account-pay fields, and getWechaturl
 * trims the link so that the @JacksonXmlCData output wraps it in a single CDATA section.
 */
package com.cyvolio.channel.gateway.pay.channels.wechat;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlCData;

/**
 * 微信支付下单结果(以XML返回给商户)
 */
@JsonRootName(value = "xlpay")
public class WxPayResult {

	private String payresult;
	private String errcode;
	private String errmsg;
	private String imgcode;
	private String appId;
	private String timeStamp;
	private String nonceStr;
	private String signType;
	private String paySign;
	/**
	 * A nested bean that is written as a child element holding its own fields; it stays null
	 * unless the caller sets it.
	 */
	private WxPayInfo payInfo;

	private String wechaturl;
	/**
	 * Renamed to package on output because package is a Java keyword and can't be a field name.
	 */
	@JsonProperty("package")
	private String packaged;

	/**
	 * 公众号支付失败时，公众号支付的各参数返回空串
	 */
	public void setPubParams() {
		// Blanks only these six fields, packaged among them, so the package element also reads
		// empty; payresult, errcode, errmsg, imgcode, payInfo and wechaturl keep their values.
		this.appId = "";
		this.timeStamp = "";
		this.nonceStr = "";
		this.packaged = "";
		this.signType = "";
		this.paySign = "";
	}

	/**
	 * 链接以CDATA输出：已带有CDATA包装的值去掉包装后再写出
	 */
	@JacksonXmlCData
	public String getWechaturl() {
		// Strips a leading CDATA opener plus any whitespace after it, and a closing ]]> at the
		// very end; for example "<![CDATA[ abc]]>" becomes "abc", and a value with no wrapper
		// passes unchanged. The annotation then wraps the result once, so the output is not nested
		// in a second CDATA section. The close is removed only at the very end of the value, so
		// trailing whitespace after ]]> keeps it.
		return wechaturl == null ? null : wechaturl.replaceFirst("^<!\\[CDATA\\[\\s*", "").replaceFirst("\\]\\]>$", "");
	}

	public void setWechaturl(String wechaturl) {
		this.wechaturl = wechaturl;
	}

	public String getPackaged() {
		return packaged;
	}

	public void setPackaged(String packaged) {
		this.packaged = packaged;
	}

	/**
	 * APP支付调起微信所需的参数
	 */
	public static class WxPayInfo {
		/**
		 * A plain bean of the seven values that app pay needs; all are set by the caller and
		 * written as children of payInfo.
		 */
		private String appId;
		private String partnerId;
		private String prepayId;
		private String nonceStr;
		private String timeStamp;
		private String packageValue;
		private String sign;

		public String getAppId() {
			return appId;
		}

		public void setAppId(String appId) {
			this.appId = appId;
		}

		public String getPartnerId() {
			return partnerId;
		}

		public void setPartnerId(String partnerId) {
			this.partnerId = partnerId;
		}

		public String getPrepayId() {
			return prepayId;
		}

		public void setPrepayId(String prepayId) {
			this.prepayId = prepayId;
		}

		public String getNonceStr() {
			return nonceStr;
		}

		public void setNonceStr(String nonceStr) {
			this.nonceStr = nonceStr;
		}

		public String getTimeStamp() {
			return timeStamp;
		}

		public void setTimeStamp(String timeStamp) {
			this.timeStamp = timeStamp;
		}

		@JsonProperty("package")
		public String getPackageValue() {
			return packageValue;
		}

		public void setPackageValue(String packageValue) {
			this.packageValue = packageValue;
		}

		public String getSign() {
			return sign;
		}

		public void setSign(String sign) {
			this.sign = sign;
		}
	}

	public String getPayresult() {
		return payresult;
	}

	public void setPayresult(String payresult) {
		this.payresult = payresult;
	}

	public String getErrcode() {
		return errcode;
	}

	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public String getImgcode() {
		return imgcode;
	}

	public void setImgcode(String imgcode) {
		this.imgcode = imgcode;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public void setNonceStr(String nonceStr) {
		this.nonceStr = nonceStr;
	}

	public String getSignType() {
		return signType;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	public String getPaySign() {
		return paySign;
	}

	public void setPaySign(String paySign) {
		this.paySign = paySign;
	}

	public WxPayInfo getPayInfo() {
		return payInfo;
	}

	public void setPayInfo(WxPayInfo payInfo) {
		this.payInfo = payInfo;
	}

	@Override
	public String toString() {
		// Leaves out wechaturl and packaged; WxPayInfo defines no toString, so payInfo prints as
		// the default Object text.
		return "WxPayResult [payresult=" + payresult + ", errcode=" + errcode + ", errmsg=" + errmsg + ", imgcode=" + imgcode + ", appId=" + appId + ", timeStamp=" + timeStamp + ", nonceStr=" + nonceStr + ", signType=" + signType + ", paySign=" + paySign + ", payInfo=" + payInfo + "]";
	}

}
