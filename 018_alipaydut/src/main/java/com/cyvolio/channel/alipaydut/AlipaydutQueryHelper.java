/*
 * Queries the gateway for the state of one order. It builds a monitor URL from the order id and
 * the partner value read at class load, sends it, parses the XML reply with dom4j, and turns the
 * result into a ResultInfo or a raw Alipay object. The two getQueryResult overloads follow the
 * same steps and differ only in the amount handed to AliPaydutUtil.dealAlipayResponse.
 * getQueryResultAsAlipay stops after parsing and lets dom4j fetch the URL itself. Failures are
 * logged and become a code "10" ResultInfo or an empty Alipay, except XML that cannot be parsed in
 * the ResultInfo methods, which yields null.
 */
package com.cyvolio.channel.alipaydut;

import com.cyvolio.channel.alipaydut.util.AliPaydutUtil;
import com.cyvolio.channel.alipaydut.util.Alipay;
import com.cyvolio.payproxy.util.HttpGetAndPostSender;
import com.cyvolio.payproxyutil.result.ResultInfo;

import java.io.StringReader;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class AlipaydutQueryHelper {
	private static Logger logger = Logger.getLogger(AlipaydutQueryHelper.class);

	/**
	 * Filled once by the static block below from the "partner" key of the alipaydut bundle and
	 * shared by every query; if the bundle or key is missing, getBundle or getString throws and
	 * the class fails to initialise.
	 */
	private static String partner = "";
	static {
		//获取配置文件值
		java.util.ResourceBundle resourceBundle = java.util.ResourceBundle.getBundle("alipaydut");
		partner = resourceBundle.getString("partner");
	}

	/**
	 * Ends by calling dealAlipayResponse with -1 in the amount slot, where the two-argument
	 * overload passes the caller's amount; every error message carries the order id so a log line
	 * can be tied to one order.
	 */
	public static ResultInfo getQueryResult(String orderid)
	{
		String urlstr = null;
		StringBuilder sErrorMessage = null;

		//创建查询url
		try {
			urlstr = AliPaydutUtil.createMonitorUrl(orderid, partner);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("create alipay url with exception:{}", e);
			if (sErrorMessage == null) {
				sErrorMessage = new StringBuilder();
			}
			sErrorMessage.append("orderid:").append(orderid).append(", 生成访问支付宝url出错:").append(e.getMessage());
			return new ResultInfo("10",sErrorMessage.toString());
		}
		if(urlstr==null){
			logger.error("支付宝访问url为null");
			ResultInfo res = new ResultInfo("10","查询出错，请稍后再试");
		}
		logger.info("支付宝查询url为： " + urlstr);
		try {
			// Plain GET whose whole reply body is held as a string before parsing; an exception
			// from the request falls to the outer catch below.
			String res = HttpGetAndPostSender.sendGet(urlstr);
			logger.info("query result-->"+res);
			Document document=null;
			//不解析外部实体
			SAXReader xmlReader = new SAXReader();
			xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// The third feature also keeps the reader from loading an external DTD, so parsing the
			// reply opens no further connections.
			xmlReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			try {
				document = xmlReader.read(new StringReader(res));
			} catch (DocumentException e) {
				// A body that is not well-formed XML gives null rather than a ResultInfo, so
				// callers must check for null as well as for code "10".
				return null;
			}
			Element root = document.getRootElement();
			Alipay alipay = AliPaydutUtil.parseAlipayResponse(root);
			logger.info("解析后alipay值为: "+alipay);
			return AliPaydutUtil.dealAlipayResponse(orderid, alipay, -1);
		} catch (Exception e) {
			e.printStackTrace();
			//记录错误日志
			logger.error(" ExtAlipayHandler monitor with Exception : " + e);
			if (sErrorMessage == null) {
				sErrorMessage = new StringBuilder();
			}
			// The URL step succeeded to reach here, so the message names both the order and the
			// address that failed.
			sErrorMessage.append("orderid:").append(orderid).append(", 访问支付宝url").append(urlstr).append(",出错:").append(e.getMessage());
			return new ResultInfo("10",sErrorMessage.toString());	
		}
	}


	/**
	 * Same flow as the single-argument form, except that orderamt reaches dealAlipayResponse
	 * unchanged.
	 */
	public static ResultInfo getQueryResult(String orderid,double orderamt)
	{
		String urlstr = null;
		StringBuilder sErrorMessage = null;

		//创建查询url
		try {
			urlstr = AliPaydutUtil.createMonitorUrl(orderid, partner);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("create alipay url with exception:{}", e);
			if (sErrorMessage == null) {
				sErrorMessage = new StringBuilder();
			}
			sErrorMessage.append("orderid:").append(orderid).append(", 生成访问支付宝url出错:").append(e.getMessage());
			return new ResultInfo("10",sErrorMessage.toString());
		}
		if(urlstr==null){
			logger.error("支付宝访问url为null");
			ResultInfo res = new ResultInfo("10","查询出错，请稍后再试");
		}
		logger.info("支付宝查询url为： " + urlstr);
		try {
			String res = HttpGetAndPostSender.sendGet(urlstr);
			logger.info("query result-->"+res);
			Document document=null;
			//不解析外部实体
			SAXReader xmlReader = new SAXReader();
			xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			xmlReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			try {
				document = xmlReader.read(new StringReader(res));
			} catch (DocumentException e) {
				return null;
			}
			Element root = document.getRootElement();
			Alipay alipay = AliPaydutUtil.parseAlipayResponse(root);
			logger.info("解析后alipay值为: "+alipay);
			return AliPaydutUtil.dealAlipayResponse(orderid, alipay, orderamt);
		} catch (Exception e) {
			e.printStackTrace();
			//记录错误日志
			logger.error(" ExtAlipayHandler monitor with Exception : " + e);
			if (sErrorMessage == null) {
				sErrorMessage = new StringBuilder();
			}
			sErrorMessage.append("orderid:").append(orderid).append(", 访问支付宝url").append(urlstr).append(",出错:").append(e.getMessage());
			return new ResultInfo("10",sErrorMessage.toString());	
		}
	}

	/**
	 * Returns the parsed reply with no further checks; every failure returns a new, empty Alipay
	 * rather than null, so a null check cannot detect an error.
	 */
	public static Alipay getQueryResultAsAlipay(String orderid, String trade_no) {
		String urlstr = null;
		StringBuilder sErrorMessage = null;

		//创建查询url
		try {
			urlstr = AliPaydutUtil.createMonitorUrl(orderid, partner);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("create alipay url with exception:{}", e);
			if (sErrorMessage == null) {
				sErrorMessage = new StringBuilder();
			}
			sErrorMessage.append("orderid:").append(orderid).append(", 生成访问支付宝url出错:").append(e.getMessage());
			return new Alipay();
		}
		if(urlstr==null){
			logger.error("支付宝访问url为null");
			ResultInfo res = new ResultInfo("10","查询出错，请稍后再试");
		}
		logger.info("支付宝查询url为： " + urlstr);
		try {
			org.dom4j.io.SAXReader reader = new org.dom4j.io.SAXReader();
			//不解析外部实体
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			java.net.URL url = new java.net.URL(urlstr);
			// dom4j opens the URL itself here, so this request does not go through
			// HttpGetAndPostSender.
			org.dom4j.Document document = reader.read(url);
			org.dom4j.Element root = document.getRootElement();
			// getText gives only the root's own text, not its child elements, so this line can log
			// nothing even for a full reply.
			logger.info("访问支付宝的返回xml为："+root.getText());
			Alipay alipay = AliPaydutUtil.parseAlipayResponse(root);
			logger.info("解析后alipay值为: "+alipay);
			return alipay;
		} catch (Exception e) {
			e.printStackTrace();
			//记录错误日志
			logger.error(" ExtAlipayHandler monitor with Exception : " + e);
			if (sErrorMessage == null) {
				sErrorMessage = new StringBuilder();
			}
			sErrorMessage.append("orderid:").append(orderid).append(", 访问支付宝url").append(urlstr).append(",出错:").append(e.getMessage());	
			return new Alipay();
		}
	}


	/**
	 * Manual run for one fixed order id; orderamt is set but the one-argument overload is called.
	 */
	public static void main(String[] args) {
		String orderid="121121346615985702";
		double orderamt=0.91;
		ResultInfo result = AlipaydutQueryHelper.getQueryResult(orderid);
		System.out.println(result.getCode());
		System.out.println(result.getMessage());

	}
}
