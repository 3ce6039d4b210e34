package com.cyvolio.channel.thirdparty.channels.jdpay.vo;

/**
 * 查询请求: version, merchantNum, merchantSign (base64 RSA of the SHA-256 of data), data (3DES hex of the trade numbers).
 */
public class JdPayQueryRequest implements Vo {
	private static final long serialVersionUID = 1L;

	private String version;
	private String merchantNum;
	private String merchantSign;
	private String data;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getMerchantNum() {
		return merchantNum;
	}

	public void setMerchantNum(String merchantNum) {
		this.merchantNum = merchantNum;
	}

	public String getMerchantSign() {
		return merchantSign;
	}

	public void setMerchantSign(String merchantSign) {
		this.merchantSign = merchantSign;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

}
