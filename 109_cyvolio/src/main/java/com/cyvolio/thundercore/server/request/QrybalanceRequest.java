/*
 * Adds no parameters: fill always succeeds and the signed text is the common fields alone.
 */
package com.cyvolio.thundercore.server.request;

import com.cyvolio.stat.util.net.HttpRequest;

/**
 * qrybalance: balance and frozen amount.
 */
public class QrybalanceRequest extends AbstractCommandRequest {

	@Override
	protected String appendMacParams(StringBuilder builder) {
		return builder.toString();
	}

	@Override
	protected boolean fillParams(HttpRequest httpReq) {
		return true;
	}
}
