/*
 * Reads an XML reply into the shared rtnCode and applyId, then passes the root to the subclass
 * parse and reads mac, but only when rtnCode is "00". The String overload first parses the text
 * with a SAXReader that has external entities and external DTD loading switched off. The Document
 * overload starts from a tree already built.
 */
package com.cyvolio.channel.thundercore.client.response;

import java.io.StringReader;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public abstract class AbstractResponse {
	private String rtnCode;
	private String applyId;
	private String mac;
	
	private String charset = "UTF-8";
	
	public String getRtnCode() {
		return rtnCode;
	}
	public void setRtnCode(String rtnCode) {
		this.rtnCode = rtnCode;
	}
	public String getApplyId() {
		return applyId;
	}
	public void setApplyId(String applyId) {
		this.applyId = applyId;
	}
	public String getMac() {
		return mac;
	}
	public void setMac(String mac) {
		this.mac = mac;
	}
	public String getCharset() {
		return charset;
	}
	public void setCharset(String charset) {
		this.charset = charset;
	}
	public void parseXml(String xml) throws DocumentException{
		SAXReader reader = new SAXReader();
		// external entities are not resolved
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			// If the parser rejects one of these features, parsing stops and the error is wrapped
			// as DocumentException.
			throw new DocumentException(e);
		}
		Document doc = reader.read(new StringReader(xml));
		   Element root = doc.getRootElement();
		   // dom4j returns null for a missing child, so a reply without rtnCode or applyId fails
		   // with NullPointerException.
		   rtnCode = root.element("rtnCode").getText();
		   applyId = root.element("applyId").getText();
		   // On any other code, parse is skipped and mac is not read, so subclass fields and mac
		   // keep their prior values.
		   if (!rtnCode.equals("00")){
			   return;
		   }
		parse(root);
		// mac is read after parse, so an exception thrown in parse leaves mac unset.
		mac = root.element("mac").getText();
	}
	protected abstract void parse(Element root);
	
	
	public void parseXml(Document doc) throws DocumentException{
		   Element root = doc.getRootElement();
		   rtnCode = root.element("rtnCode").getText();
		   applyId = root.element("applyId").getText();
		   if (!rtnCode.equals("00")){
			   return;
		   }
		parse(root);
		mac = root.element("mac").getText();
	}

}
