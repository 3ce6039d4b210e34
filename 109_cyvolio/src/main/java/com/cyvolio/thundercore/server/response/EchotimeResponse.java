/*
 * Plain holder for the three reply values of echotime, each a string with no checks, kept beside
 * the common code, applyId and bizNo.
 */
package com.cyvolio.thundercore.server.response;

/**
 * Reply fields of echotime (amounts in fen).
 */
public class EchotimeResponse extends AbstractCommandResponse {
	private String systime;
	private String xunlei;
	private String test;

	public String getSystime() {
		return systime;
	}

	public void setSystime(String systime) {
		this.systime = systime;
	}

	public String getXunlei() {
		return xunlei;
	}

	public void setXunlei(String xunlei) {
		this.xunlei = xunlei;
	}

	public String getTest() {
		return test;
	}

	public void setTest(String test) {
		this.test = test;
	}

}
