/*
 * On a "00" code, this reply type copies systime and xunlei as required elements and test only
 * when it is present.
 */
package com.cyvolio.channel.thundercore.client.response;

import org.dom4j.Element;

public class EchotimeResponse extends AbstractResponse {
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
	@Override
	protected void parse(Element root) {
		systime = root.element("systime").getText();
		xunlei = root.element("xunlei").getText();
		// test is optional. When it is absent the field keeps its prior value, null on a new
		// object, instead of throwing as a missing systime or xunlei would.
		Element e = root.element("test");
		if (e!= null){
			this.test = e.getText();
		}
		
	}
}
