package com.cyvolio.channel.vo;

/**
 * 用户绑定手机
 */
public class BindMobile {

	private boolean band;
	private String mobile;

	public boolean isBand() {
		return band;
	}

	public void setBand(boolean band) {
		this.band = band;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	@Override
	public String toString() {
		return "BindMobile [" + "band=" + band + ", " + "mobile=" + mobile + "]";
	}
}
