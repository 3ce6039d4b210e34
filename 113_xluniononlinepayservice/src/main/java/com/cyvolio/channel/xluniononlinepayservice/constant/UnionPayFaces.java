/*
 * Collects string constants for building request messages: a classpath folder of XML message
 * templates, one template file name per request kind, and fixed merchant fields.
 */
package com.cyvolio.channel.xluniononlinepayservice.constant;

public class UnionPayFaces {
	/*报文模板的路径*/
	public final static String FACEPACKAGE = "com/cyvolio/channel/xluniononlinepayservice/xml/";
	public final static String UNIONPAY_CONSUME_REQ = "unionpayConsumeReq.xml";
	public final static String UNIONPAY_BINDCONSUME_REQ = "unionpayBindConsumeReq.xml";
	public final static String UNIONPAY_SENDMSG_REQ = "unionpaySendmsgReq.xml";
	public final static String UNIONPAY_BIND_REQ = "unionpayBindReq.xml";
	public final static String UNIONPAY_UNBIND_REQ = "unionpayUnBindReq.xml";
	public final static String UNIONPAY_BINDQUERY_REQ = "unionpayBindQueryReq.xml";
	public final static String UNIONPAY_CONSUMEQUERY_REQ = "unionpayConsumeQuery.xml";
	public final static String UNIONPAY_FILETRANS_REQ = "unionpayFileTransReq.xml";
	public final static String MERID = "YOUR_MERCHANT_ID";
	public final static String MERNAME = "Example Merchant Ltd.";
	public final static String MERADDR = "Example Merchant";

}
