/*
 * Stand-in for the user-centre client library (com.cyvolio.proxy): the VIP server is not here, so
 * no user has a VIP state (null).
 */
package com.cyvolio.proxy.http;

public class VipProxy {

	public VipState getVipState(long userno) {
		return null;
	}

	public static class VipState {
		private int level;

		public int getLevel() {
			return level;
		}
	}
}
