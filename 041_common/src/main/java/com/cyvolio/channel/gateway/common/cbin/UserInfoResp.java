/*
 * Response record for a user lookup, filled by RecordCodec.decode, which matches wire field names
 * to these declared field names. A missing name, an empty value or a value that fails to parse
 * leaves the field at its default.
 */
package com.cyvolio.channel.gateway.common.cbin;

public class UserInfoResp extends DefaultResp {

	/**
	 * This stays 0 when the reply lacks it or send fails, so isOk then returns false.
	 */
	private int result;
	/**
	 * Parsed with Long.valueOf, so a value outside the long range is logged and the field stays 0.
	 */
	private long userno;
	private String usrname;
	private String usernewno;

	private String birthday;
	private String city;
	private String country;
	private String nickname;
	private String province;
	private String sex;

	private int state;
	private int usertype;

	public int getResult() {
		return result;
	}

	public long getUserno() {
		return userno;
	}

	public String getUsrname() {
		return usrname;
	}

	public String getUsernewno() {
		return usernewno;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}

	public String getNickname() {
		return nickname;
	}

	public String getProvince() {
		return province;
	}

	public String getSex() {
		return sex;
	}

	public int getState() {
		return state;
	}

	public int getUsertype() {
		return usertype;
	}

	/**
	 * This repeats DefaultResp's check that result equals 200.
	 */
	public boolean isOk() {
		return getResult() == 200;
	}

}
