/*
 * Request record for a user lookup. RecordCodec writes its three declared fields, request, userid
 * and usertype, as name/value pairs.
 */
package com.cyvolio.channel.gateway.common.cbin;

public class UserInfoReq extends Req {

	public static enum UserInfoType {
		BASE("getuserinfo_base", 0), SCORE("getuserinfo_score", 1), SEC(
				"getuserinfo_sec", 2);
		private String name;
		private int type;
		public String getName() {
			return name;
		}
		public int getType() {
			return type;
		}
		private UserInfoType(String name, int type) {
			this.name = name;
			this.type = type;
		}

	}

	/**
	 * Holds the enum's name string, so SEC gives "getuserinfo_sec". The enum's type number is not
	 * sent.
	 */
	private String request;
	private String userid;
	/**
	 * Sent as decimal text, so MOBILE from UserTypeConstant goes out as "5".
	 */
	private byte usertype;

	public UserInfoReq(String userid, byte usertype, UserInfoType type) {
		this.request = type.getName();
		this.userid = userid;
		this.usertype = usertype;
	}

	@Override
	public String getRequest() {
		return this.request;
	}

	public String getUserid() {
		return userid;
	}

	public byte getUsertype() {
		return usertype;
	}

	/**
	 * send logs this text for each exchange.
	 */
	@Override
	public String toString() {
		return new StringBuilder("[").append(userid).append("(")
				.append(usertype).append(")]").toString();
	}

}
