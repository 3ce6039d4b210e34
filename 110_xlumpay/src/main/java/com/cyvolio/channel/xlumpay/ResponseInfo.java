package com.cyvolio.channel.xlumpay;

/**
 * An Umpay order check's result: the reply's fields, the check status (11 paid and equal, 10
 * amount differs, 7 failed, 6 bad return code, 5 unreadable reply, 1-4 local errors) and its
 * description.
 */
public class ResponseInfo {

	private String[] infos;

	private int checkStatus;

	private String failDesp;

	public ResponseInfo(String[] infos, int checkStatus, String failDesp) {
		this.infos = infos;
		this.checkStatus = checkStatus;
		this.failDesp = failDesp;
	}

	public String[] getInfos() {
		return infos;
	}

	public int getCheckStatus() {
		return checkStatus;
	}

	public String getFailDesp() {
		return failDesp;
	}
}
