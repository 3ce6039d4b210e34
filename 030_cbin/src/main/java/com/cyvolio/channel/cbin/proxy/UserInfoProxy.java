/*
 * Asks a remote host for a user's security information by sending a getuserinfo_sec request
 * through RecordCodec.send.
 */
package com.cyvolio.channel.cbin.proxy;

import com.cyvolio.channel.cbin.codec.RecordCodec;
import com.cyvolio.channel.cbin.request.UserInfoRequest;
import com.cyvolio.channel.cbin.response.UserSecurityInfoResponse;

public class UserInfoProxy {
	
	public static UserSecurityInfoResponse getSecUserInfo(String ip, int port, int timeout, String userid, byte usertype) {
		// Created empty and handed to send, and this same object is returned, so the caller sees
		// whatever send leaves in it.
		UserSecurityInfoResponse response = new UserSecurityInfoResponse();
		RecordCodec.send(ip, port, timeout, new UserInfoRequest(userid, usertype, UserInfoRequest.GetuserinfoType.getuserinfo_sec), response);
		return response;
	}
}
