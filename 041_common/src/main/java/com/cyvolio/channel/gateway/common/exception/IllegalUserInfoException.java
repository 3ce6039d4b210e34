/*
 * Unchecked exception whose message embeds userId and userShow; a null argument appears as "null".
 */
package com.cyvolio.channel.gateway.common.exception;

public class IllegalUserInfoException extends IllegalStateException {

	public IllegalUserInfoException(String userId,String userShow) {
		super("illegal user info,userID:" + userId + " userShow:" + userShow);
	}
}
