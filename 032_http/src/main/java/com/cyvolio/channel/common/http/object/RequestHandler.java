package com.cyvolio.channel.common.http.object;

/**
 * Holds one RequestObject, set at construction and never reassigned; its onSuccess and onFail take
 * no arguments.
 */
public class RequestHandler {

	private final RequestObject object;

	public RequestHandler(RequestObject object) {
		this.object = object;

	}

	public void onSuccess() {

	}

	public void onFail() {

	}

}
