/*
 * Parses an Alipay trade query reply into Alipay, Response and Trade objects, decides from them
 * whether an order was paid, and builds the signed query URL. The static block loads the charset,
 * both format strings and the MD5 key from the alipaydut bundle when the class is initialized, and
 * the methods read those values. parseAlipayResponse produces the Alipay object that
 * dealAlipayResponse reads, and createMonitorUrl wraps createAlipayUrl with the configured key.
 */
package com.cyvolio.channel.alipaydut.util;

import com.cyvolio.encrypt.util.Md5Encrypt;
import com.cyvolio.payproxyutil.result.ResultInfo;

import java.util.ResourceBundle;

import org.apache.log4j.Logger;
import org.dom4j.Element;

public class AliPaydutUtil {

	private static final Logger logger = Logger.getLogger(AliPaydutUtil.class);
	private static String alipayEncryptSourceFormat = "";//待加密源串格式(排序后) 
	private static String alipay_input_charset = "";//支付宝支付接口编码方式 
	private static String alipayUrlFormat = "";//查询url格式(排序后)
	private static String alipay_key = "";//支付宝网关MD5密钥 
	private static String partner = "";

	static {
		// getBundle and getString throw MissingResourceException when the bundle or a key is
		// absent, so class initialization fails.
		ResourceBundle resourceBundle = ResourceBundle
				.getBundle("alipaydut");
		alipay_input_charset = resourceBundle.getString("alipay_input_charset");
		alipayEncryptSourceFormat = resourceBundle.getString("alipayEncryptSourceFormat");
		alipayUrlFormat = resourceBundle.getString("alipayUrlFormat");
		alipay_key = resourceBundle.getString("alipay_key");
	}

	/**
	 * The header fields are copied before the is_success check so they are kept on a failed query.
	 * The response/trade branch is read into a Trade only when is_success is exactly T, and
	 * total_fee is parsed as a double.
	 */
	public static Alipay parseAlipayResponse(Element alipayElement) {
		Alipay alipay = new Alipay();
		String is_success = alipayElement.elementTextTrim("is_success");
		String sign = alipayElement.elementTextTrim("sign");
		String sign_type = alipayElement.elementTextTrim("sign_type");
		
		alipay.setIs_success(is_success);
		alipay.setSign(sign);
		alipay.setSign_type(sign_type);
		
		// 接口调用成功之后才会有交易相关的具体信息
		if (!is_success.equals("T")) {
			// On failure only error is kept and no Response is set, so getResponse holds nothing
			// unless is_success is T.
			String error = alipayElement.elementTextTrim("error");
			alipay.setError(error);
			return alipay;
		}
		Element respElement = alipayElement.element("response");
		Element tradeElement = respElement.element("trade");
		//业务处理
		String buyer_id = tradeElement.elementTextTrim("buyer_id");
		String out_trade_no = tradeElement.elementTextTrim("out_trade_no");
		double total_fee = Double.parseDouble(tradeElement.elementTextTrim("total_fee"));
		String trade_no = tradeElement.elementTextTrim("trade_no");
		String trade_status = tradeElement.elementTextTrim("trade_status");
		Trade trade = new Trade();
		trade.setBuyer_id(buyer_id);
		trade.setOut_trade_no(out_trade_no);
		trade.setTotal_fee(total_fee);
		trade.setTrade_no(trade_no);
		trade.setTrade_status(trade_status);
		Response response = new Response();
		response.setTrade(trade);
		alipay.setResponse(response);
		return alipay;
	}
	
	/**
	 * 根据支付宝查询结果判断支付是否成功<br>
	 * is_success 不为 T, 或 trade_status 不是 TRADE_FINISHED / TRADE_SUCCESS 时为未支付成功;<br>
	 * orderamt 大于0时还要校验查询金额与支付金额是否一致
	 * @param orderid 订单号
	 * @param alipay 支付宝查询结果
	 * @param orderamt 请求支付金额
	 * @return 成功为 00, 失败为 10
	 */
	public static ResultInfo dealAlipayResponse(String orderid, Alipay alipay, double orderamt){
		// The trade is read only in this branch because parseAlipayResponse sets a Response only
		// when is_success is T.
		if(alipay.getIs_success().equals("T")){
			String trade_status = alipay.getResponse().getTrade().getTrade_status();
			if(! ( "TRADE_FINISHED".equals(trade_status) || "TRADE_SUCCESS".equals(trade_status) ) ){
				String failDesp = "支付宝请求订单号: orderid:" + orderid + " 未支付成";
				return new ResultInfo("10", failDesp);
			}
			
			//交易成功
			String failDesp = "支付宝请求订单号: orderid:" + orderid + " 支付成功";
			// An orderamt of zero or less skips the amount check, so the status alone decides. For
			// example, TRADE_SUCCESS with orderamt 0 gives 00 whatever total_fee is.
			if(orderamt > 0){
				//金额检测
				double total_fee = alipay.getResponse().getTrade().getTotal_fee();
				
				// For example, a queried total of 9.99 against an orderamt of 10.0 logs both
				// values and returns 10, while 10.0 against 10.0 falls through to 00.
				if(total_fee != orderamt){
					logger.error("支付宝请求订单号: orderid:" + orderid + " 查询金额为：" + total_fee + ", 支付金额为：" + orderamt);
					failDesp = "支付宝请求订单号: orderid:" + orderid + " 金额不一致";
					
					return new ResultInfo("10", failDesp);
				}
			}
			return new ResultInfo("00", failDesp);
		}else{
			String failDesp = "支付宝请求订单号: orderid:" + orderid + " 未支付成";
			return new ResultInfo("10", failDesp);
		}
	}
	
	
	
	/**
	 * The partner argument, not a static field, goes into the URL, and the key is always the
	 * bundle's alipay_key.
	 */
	public static String createMonitorUrl(String out_trade_no, String partner) throws Exception {
		String alipayUrl = null;
		String encryptKey = alipay_key;
		alipayUrl = createAlipayUrl(out_trade_no, partner, encryptKey);
		logger.info("创建一键支付访问的URL: " + alipayUrl);
		return alipayUrl;
	}

	/**
	 * The source format is filled with charset, order number and partner, and the URL format with
	 * charset, partner, order number and sign. Each format's placeholders must therefore follow
	 * its own order.
	 */
	public static String createAlipayUrl(String out_trade_no, String partner,
			String encryptKey) {
		
		String noencryptstr = String.format(alipayEncryptSourceFormat,
				alipay_input_charset, out_trade_no, partner);
		// The key is appended with no separator and then hashed under alipay_input_charset.
		String encryptstr = noencryptstr + encryptKey;
		
		// 只记录不含密钥的部分
		logger.info("createAlipayUrl-----待MD5加密串为： " + noencryptstr);
		
		String sign = Md5Encrypt.md5(encryptstr, alipay_input_charset);
		return String.format(alipayUrlFormat, alipay_input_charset,
				partner, out_trade_no, sign);
	}
}
