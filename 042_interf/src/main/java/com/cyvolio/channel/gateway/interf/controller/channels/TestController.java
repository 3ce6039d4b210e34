/*
 * Test endpoints for the gateway: one fakes a channel's notification reply after an optional
 * delay, and three help drive the unified order flow by hand. testnotice writes an XML reply
 * straight to the response. paytest forwards the bound request to '/newPayHandle', and wechatpay
 * only shows the paytest page. wechatpay11 signs an order with a time-based orderId and hands the
 * values to the paytest11 page as request attributes.
 */
package com.cyvolio.channel.gateway.interf.controller.channels;

import com.cyvolio.channel.db.dao.BizDAO;
import com.cyvolio.channel.db.pojo.Biz;
import com.cyvolio.channel.gateway.common.utils.SignatureUtils;
import com.cyvolio.channel.gateway.interf.controller.AbstractController;
import com.cyvolio.channel.gateway.pay.pojo.UnitedNewPayRequest;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

/**
 * 通道-测试
 * 
 */
@Controller
public class TestController extends AbstractController {

	private static final Logger logger = LoggerFactory.getLogger(TestController.class);
	
	@Autowired
	private BizDAO bizDAO; 

	@RequestMapping(value = { "/testnotice" })
	public String testnotice(HttpServletRequest request, HttpServletResponse response) throws InterruptedException {
		//"ext1"休眠多少毫秒后再响应，"ext2"响应内容
		String timeout = request.getParameter("ext1");
		// ext2 is escaped before going into the element; when ext2 is absent, escapeXml returns
		// null and concatenation writes the text null, giving <xlresult>null</xlresult>.
		String result = "<xlresult>" + escapeXml(request.getParameter("ext2")) + "</xlresult>";
		logger.info("==========testnotice============" + result);

		// Stays 0 when ext1 is missing or not a number, and 0 or below skips the sleep; e.g.
		// ext1=' 500 ' is trimmed to 500, and the thread waits 500 ms before answering.
		long delay = 0L;
		if (timeout != null) {
			try {
				delay = Long.parseLong(timeout.trim());
			} catch (NumberFormatException e) {
				logger.warn("testnotice ext1 is not a number: {}", timeout);
			}
		}
		if (delay > 0) {
			// Blocks the request thread; an interrupt ends the wait and leaves the method as
			// InterruptedException.
			Thread.sleep(delay);
		}
		response.setContentType("text/xml");
		try {
			response.getWriter().write(result);
			response.flushBuffer();
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}
		// The body is already written, so null means no view is rendered.
		return null;
	}

	/**
	 * Replaces the five XML special characters with entities and copies every other character
	 * unchanged; e.g. a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
	 */
	private static String escapeXml(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&apos;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/** 统一下单 */
	@RequestMapping("/paytest")
	public String paytest(UnitedNewPayRequest payRequest, HttpServletRequest request, RedirectAttributes attributes,
			Model model) {
		model.addAttribute("payRequest", payRequest);
		// A server-side forward: the same request, with its original parameters, is handled again
		// by the /newPayHandle mapping, which is declared only for application/xml.
		return "forward:/newPayHandle";
	}

	/**
	 * 统一下单
	 */
	@RequestMapping("/wechatpay")
	public String wechatpay(UnitedNewPayRequest payRequest, HttpServletRequest request) {
		return "paytest";
	}

	@RequestMapping("/wechatpay11")
	public String wechatpay11(UnitedNewPayRequest payRequest, HttpServletRequest request) {
		// 准备签名参数
		Enumeration<String> parameterNames = request.getParameterNames();
		// 参与签名的参数
		Map<String, String> paramsMap = new HashMap<String, String>();
		// 参数名称
		String name;
		// 参数名称所对应的值
		String value;
		while (parameterNames.hasMoreElements()) {
			name = parameterNames.nextElement();
			value = request.getParameter(name);
			// Each parameter is copied with its first value only, since getParameter returns the
			// first of repeated values.
			paramsMap.put(name, value);
		}
		
		// 除去不参与签名的参数
		paramsMap.remove("clientIp");

		// 签名时必传的参数orderTime和orderId都为必传！！
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HHmmss");
		// One timestamp serves as both orderId and orderTime: removing the space leaves a 14-digit
		// yyyyMMddHHmmss string. Both keys are put after the copy, so they override any values the
		// request sent, and two calls in the same second get the same orderId.
		String date = sdf.format(new Date());
		// 按当前时间生成orderId
		payRequest.setOrderId(date.replace(" ", ""));
		paramsMap.put("orderId", payRequest.getOrderId());
		String orderTime = date.replace(" ", "");
		// 按当前时间生成orderTime
		paramsMap.put("orderTime", orderTime);
		// The signing key is the biz key stored for the request's bizNo.
		Biz biz = bizDAO.getBiz(payRequest.getBizNo());
		String bizKey = biz.getBizKey();
		logger.info("测试微信支付加密参数 paramsMap:{},signKey{}:", paramsMap, "signMsg");
		// 调用签名方法
		String sign = SignatureUtils.sign(paramsMap, bizKey, "signMsg");
		logger.debug("signMsg = {},signed ={}", sign, sign);
		// 设置签名结果
		payRequest.setSignMsg(sign);
		request.setAttribute("orderTime", orderTime);
		request.setAttribute("orderId", payRequest.getOrderId());
		request.setAttribute("signMsg", sign);
		request.setAttribute("payType", payRequest.getPayType());
		// The signed values reach the paytest11 view as request attributes; payRequest itself also
		// carries the new orderId and signMsg.
		return "paytest11";
	}

}
