/*
 * Takes no parameters of its own: fill always succeeds, and only the common fields are signed.
 */
package com.cyvolio.thundercore.server.request;

import com.cyvolio.stat.util.net.HttpRequest;

/**
 * qryuserinf: the user's account.
 */
public class QryuserinfRequest extends AbstractCommandRequest {

	@Override
	protected String appendMacParams(StringBuilder builder) {
		return builder.toString();
	}

	@Override
	protected boolean fillParams(HttpRequest httpReq) {
		return true;
	}
}
