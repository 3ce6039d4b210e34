package com.cyvolio.channel.thirdparty.channels.jdpay.vo;

/**
 * data (3DES hex of a JSON array of trades) and sign (base64 RSA of its SHA-256).
 */
public class JdPayQueryResponseSignedData implements Vo {
	private static final long serialVersionUID = 1L;

	private String data;
	private String sign;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

}
