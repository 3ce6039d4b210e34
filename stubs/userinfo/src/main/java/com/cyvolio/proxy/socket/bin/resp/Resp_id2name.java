/*
 * Stand-in for the user-centre client library (com.cyvolio.proxy): a user's names by name type.
 */
package com.cyvolio.proxy.socket.bin.resp;

import java.util.Map;

public class Resp_id2name {
	private final Map<Byte, String> nametype2name;

	public Resp_id2name(Map<Byte, String> nametype2name) {
		this.nametype2name = nametype2name;
	}

	public boolean isOk() {
		return nametype2name != null;
	}

	public Map<Byte, String> getNametype2name() {
		return nametype2name;
	}
}
