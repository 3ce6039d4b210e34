/*
 * Handles two styles of payment request: the UnitedPayRequest path returns a ReturnResult, and the
 * UnitedNewPayRequest path returns an HTML ModelAndView. Each path first validates the request:
 * required fields, the merchant key looked up from bizNo, a signature over the raw HTTP
 * parameters, and a duplicate check on bizNo plus order id. It then stamps a fresh XunleiPayId
 * that doubles as the order group, sets order type "A", builds a PayOrder with status "W", saves
 * it and lets a channel handler chosen by pay type produce the response. Validation also fills in
 * request fields that later steps read, and any failure returns before an order is built or saved.
 */
package com.cyvolio.channel.gateway.pay.service.impl;

import com.google.common.base.Strings;
import com.cyvolio.channel.db.dao.PayOrderDAO;
import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.gateway.common.constants.ErrorCodes;
import com.cyvolio.channel.gateway.common.constants.GatewayCommon;
import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;
import com.cyvolio.channel.gateway.common.constants.JspPathConstants;
import com.cyvolio.channel.gateway.common.constants.NewErrorCodes;
import com.cyvolio.channel.gateway.common.result.NewReturnResult;
import com.cyvolio.channel.gateway.common.result.ReturnResult;
import com.cyvolio.channel.gateway.common.utils.BizUtil;
import com.cyvolio.channel.gateway.common.utils.ObjectUtil;
import com.cyvolio.channel.gateway.common.utils.SignatureUtils;
import com.cyvolio.channel.gateway.common.utils.UserUtils;
import com.cyvolio.channel.gateway.common.utils.Utility;
import com.cyvolio.channel.gateway.common.utils.ValidateUtils;
import com.cyvolio.channel.gateway.common.utils.XunleiPayIdUtils;
import com.cyvolio.channel.gateway.pay.channels.ChannelHandler;
import com.cyvolio.channel.gateway.pay.channels.ChannelHandlerMapping;
import com.cyvolio.channel.gateway.pay.channels.NewChannelHandler;
import com.cyvolio.channel.gateway.pay.common.ChannelConfigInfoUtils;
import com.cyvolio.channel.gateway.pay.pojo.UnitedNewPayRequest;
import com.cyvolio.channel.gateway.pay.pojo.UnitedPayRequest;
import com.cyvolio.channel.gateway.pay.result.ResponseGenerator;
import com.cyvolio.channel.gateway.pay.service.PayService;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.servlet.ModelAndView;

/**
 * Spring service whose fields are only injected collaborators and a constant, so all per-call data
 * travels on the request objects passed between its methods.
 */
@Service
public class PayServiceImpl implements PayService {

	private static final Logger logger = LoggerFactory.getLogger(PayServiceImpl.class);
	@Autowired
	private PayOrderDAO payOrderDAO;
	@Autowired
	private ChannelHandlerMapping channelHandlerMapping;
	@Autowired
	private BizUtil bizUtil;
	@Autowired
	ChannelConfigInfoUtils channelConfigInfoUtils;

	/**
	 * Config group used to translate an incoming payType into the pay type whose channel handler
	 * is looked up; when no mapping exists, the incoming value is used unchanged.
	 */
	private static final String REAL_PAYTYPE_GROUP_ID = "gateway_realpaytype";
	
	private void savePayOrder(PayOrder payOrder) {
		payOrderDAO.savePayOrder(payOrder);
	}

	/**
	 * Maps a UnitedPayRequest that has passed validateUnitedParams onto a new PayOrder; it needs
	 * the channel handler already set on the request, since the extra JSON and remark come from
	 * that handler.
	 */
	private PayOrder generatePayOrder(UnitedPayRequest payRequest) {
		// 生成支付订单信息
		PayOrder payOrder = new PayOrder();
		payOrder.setBizNo(payRequest.getBizNo());
		payOrder.setBizOrderId(payRequest.getBizOrderId());
		payOrder.setOrderIp(payRequest.getClientIp());
		payOrder.setBizExt(payRequest.getExtraCommonParam());
		payOrder.setExtraJson(payRequest.getChannelHandler().analyzeExtParams(payRequest));
		payOrder.setPageCharset(payRequest.getInputCharset());
		payOrder.setNotifyUrl(payRequest.getNotifyUrl());
		payOrder.setOrderAmt(payRequest.getOrderAmt());
		payOrder.setOrderGroup(payRequest.getOrderGroup());
		payOrder.setOrderType(payRequest.getOrderType());
		payOrder.setPageUrl(payRequest.getPageUrl());
		// Stores the mapped real pay type rather than the payType the merchant sent.
		payOrder.setPayType(payRequest.getRealPayType());
		String phone = payRequest.getExtraParamsMap().get("phone");
		// An absent "phone" extra parameter is stored as an empty string, never null.
		payOrder.setPhone(null != phone ? phone : "");
		payOrder.setProductDesc(payRequest.getProductDesc());
		payOrder.setProductId(payRequest.getProductId());
		payOrder.setProductName(payRequest.getProductName());
		payOrder.setRemark(payRequest.getChannelHandler().generateRemark(payRequest));
		// Every order both builders create starts in status "W".
		payOrder.setStatus("W");
		payOrder.setUserShow(payRequest.getUserShow());
		payOrder.setVersion(payRequest.getVersion());
		payOrder.setXunleiId(payRequest.getXunleiId());
		payOrder.setXunleiPayId(payRequest.getXunleiPayId());
		payOrder.setPeerId(payRequest.getPeerId());
		return payOrder;
	}

	/**
	 * Maps a UnitedNewPayRequest onto a PayOrder, renaming fields as it goes: orderId becomes
	 * bizOrderId, bgUrl the notify URL, fgUrl the page URL and bankNo the phone.
	 */
	private PayOrder generateNewPayOrder(UnitedNewPayRequest payRequest) {
		// 生成支付订单信息
		PayOrder payOrder = new PayOrder();
		payOrder.setBizNo(payRequest.getBizNo());
		payOrder.setBizOrderId(payRequest.getOrderId());
		payOrder.setOrderIp(payRequest.getClientIp());
		// A missing page charset defaults to "1".
		payOrder.setPageCharset(null != payRequest.getPageCharset() ? payRequest.getPageCharset() : "1");
		payOrder.setNotifyUrl(payRequest.getBgUrl());
		// orderAmt arrives as text; a null or non-numeric value makes Integer.valueOf throw
		// NumberFormatException, and since this builder runs before the handler check, that
		// exception leaves processNewPayRequest.
		payOrder.setOrderAmt(Integer.valueOf(payRequest.getOrderAmt()));
		payOrder.setOrderGroup(payRequest.getOrderGroup());
		payOrder.setOrderType(payRequest.getOrderType());
		payOrder.setPageUrl(payRequest.getFgUrl());
		payOrder.setPayType(payRequest.getPayType());
		String phone = payRequest.getBankNo();
		payOrder.setPhone(null != phone ? phone : "");
		payOrder.setProductDesc(payRequest.getProductDesc());
		payOrder.setProductName(payRequest.getProductName());
		payOrder.setStatus("W");
		// After validateNewUnitedParams both identifiers are filled, so userShow gets the account
		// name and the xunleiId column gets the numeric id.
		payOrder.setUserShow(payRequest.getXunleiId());
		payOrder.setVersion(payRequest.getVersion());
		payOrder.setXunleiId(payRequest.getXlnumId());
		payOrder.setXunleiPayId(payRequest.getXunleiPayId());
		payOrder.setPeerId(payRequest.getPeerId());
		// The five extension fields are joined as a query string; a null part is written as the
		// text "null", so ext1 "a" with the rest null gives
		// "ext1=a&ext2=null&other1=null&other2=null&other3=null".
		payOrder.setBizExt("ext1=" + payRequest.getExt1() + "&ext2="
				+ payRequest.getExt2() + "&other1="
				+ payRequest.getOther1() + "&other2="
				+ payRequest.getOther2() + "&other3="
				+ payRequest.getOther3());
		return payOrder;
	}

	/**
	 * Entry point for the older request style: validates, assigns ids, then delegates to the
	 * one-argument overload, which saves the order and asks the channel for its result.
	 */
	@Override
	public ReturnResult processPayRequest(UnitedPayRequest payRequest, HttpServletRequest httpServletRequest) {
		ReturnResult validateResult = validateUnitedPayRequest(payRequest, httpServletRequest);
		if (validateResult != null) {
			logger.info("validate failed,return errorMsg");
			return validateResult;
		}
		payRequest.setXunleiPayId(XunleiPayIdUtils.generateXunleiPayId());
		// Each new payment is its own group, so the group id equals the freshly generated
		// XunleiPayId.
		payRequest.setOrderGroup(payRequest.getXunleiPayId());
		payRequest.setOrderType("A");// 默认为一次单支付
		return processPayRequest(payRequest);
	}
	
	//检查是否包含有特殊字符
		public static boolean isConSpeCharacters(String str){
			// replaceAll repeatedly strips runs of CJK ideographs, ASCII letters, digits, hyphens,
			// underscores and whitespace; anything left over is a disallowed character. For
			// example "Pack-1 A" reduces to "" and returns false, while "Pack#1" leaves "#" and
			// returns true.
			if (str.replaceAll("[\u4e00-\u9fa5]*[a-z]*[A-Z]*\\d*-*_*\\s*", "").length() == 0) {
				return false;
			}
				return true;
		}
	
	// validate params
	private ModelAndView validateNewUnitedParams(UnitedNewPayRequest payRequest, HttpServletRequest httpServletRequest) {
			// Returns an error page for the first failed check, or null when the request may
			// proceed. Checks run in order: field validation, product text, presence of a user id,
			// version and order id format, merchant key, signature, duplicate order, then the user
			// lookup. The last step also completes whichever user identifier was missing.
			logger.info("checking params...");
			String errorMsg = ValidateUtils.validateToString(payRequest);
			if (null != errorMsg) {
				logger.info("validate failed:{}", errorMsg);
				return ResponseGenerator.generateHtmlModelAndView(new NewReturnResult("10", NewErrorCodes.ERROR_INVALID_PARAM, "传入的参数不完整或者不正确，请重试！"));
			}
			//检测是否存在特殊字符
			if(isConSpeCharacters(payRequest.getProductName()) || isConSpeCharacters(payRequest.getProductDesc())){
				// Reached when the product name or description holds any character outside the set
				// isConSpeCharacters accepts.
				logger.debug("invalidate product name");
				return ResponseGenerator.generateHtmlModelAndView(new NewReturnResult("10", NewErrorCodes.ERROR_INVALID_PARAM, "传入的参数不完整或者不正确，请重试！"));
			}
			if (Utility.isEmpty(payRequest.getXunleiId()) && Utility.isEmpty(payRequest.getXlnumId())) {
				logger.info("validate failed:{}", "use id is empty!");
				return ResponseGenerator.generateHtmlModelAndView(new NewReturnResult("10", NewErrorCodes.ERROR_INVALID_PARAM, "传入的参数不完整或者不正确，请重试！"));
			}
			// Only GatewayCommon.VERSION_ONE is accepted, and the order id must also pass
			// Utility.isRightOrderId.
			if(!(GatewayCommon.VERSION_ONE.equals(payRequest.getVersion()) && Utility.isRightOrderId(payRequest.getOrderId()))) {
				logger.info("validate failed:{}", "version or orderid invalid");
				return ResponseGenerator.generateHtmlModelAndView(new NewReturnResult("10", NewErrorCodes.ERROR_INVALID_PARAM, "传入的参数不完整或者不正确，请重试！"));
			}
			// 验证签名 & 验证bizNo是否了合法
			String bizKey = bizUtil.getBizKey(payRequest.getBizNo());
			// Logs only whether a key was found, masking its value.
			logger.debug("bizKey:{}", bizKey == null ? null : "******");
			
			if (bizKey == null) {
				logger.info("validate failed:invalid bizNo:{}", payRequest.getBizNo());
				return ResponseGenerator.generateHtmlModelAndView(new NewReturnResult("10", NewErrorCodes.ERROR_INVALID_BIZ, "不存在此业务号对应的商户！"));
			}
			logger.debug("进行签名判断");
			Map<String, String> params = generatePayRequestMap(httpServletRequest);
			// The signature is checked over every raw HTTP parameter except clientIp, with the
			// signMsg entry taken from the bound request object.
			params.put("signMsg", payRequest.getSignMsg());
			if (!SignatureUtils.checkSign(params, bizKey, "signMsg")) {
				logger.info("validate failed:invalid sign");
				return ResponseGenerator.generateHtmlModelAndView(new NewReturnResult("10", NewErrorCodes.ERROR_INVALID_SIGN, "生成的数据验证信息不正确！"));
			}
			// 验证订单是否已存在
			int payOrderCount = payOrderDAO.getCountByBizNoAndBizOrderId(payRequest.getBizNo(), payRequest.getOrderId());
			// A matching bizNo plus orderId already stored means the order was submitted before,
			// so it is rejected before any new row is written.
			if (payOrderCount > 0) {
				logger.info("validate failed:duplicated bizOrderId...bizNo:{},bizOrderId:{}", payRequest.getBizNo(), payRequest.getOrderId());
				return ResponseGenerator.generateHtmlModelAndView(new NewReturnResult("10", NewErrorCodes.ERROR_DUPLICATED_BIZ_ORDER_ID, "重复的订单号！"));
			}
			//验证账户名和userid
			if(!Utility.isEmpty(payRequest.getXlnumId())) {
				// When the numeric id is supplied it wins: the account name is resolved from it
				// and overwrites any xunleiId the caller sent.
				String userName = UserUtils.getUserNameByUserId(payRequest.getXlnumId());
				if(!Utility.isEmpty(userName)) {
					// Names are stored lowercased.
					payRequest.setXunleiId(userName.toLowerCase());
				} else {
					return ResponseGenerator.generateHtmlModelAndView(new NewReturnResult("10", NewErrorCodes.ERROR_USER_ID, "无效的迅雷账户名！"));
				}
			} else {
				// Only the account name was supplied, so the numeric id is resolved from it.
				String userId = UserUtils.getUserIdByUserName(payRequest.getXunleiId());
				if(!Utility.isEmpty(userId)) {
					payRequest.setXlnumId(userId);
				} else {
					return ResponseGenerator.generateHtmlModelAndView(new NewReturnResult("10", NewErrorCodes.ERROR_USER_ID, "无效的迅雷账户名！"));
				}
			}
			// Null signals success to processNewPayRequest.
			return null;
	}
	
	/**
	 * Entry point for the newer request style; mirrors the older flow but renders every outcome,
	 * including errors, as an HTML ModelAndView.
	 */
	@Override
	public ModelAndView processNewPayRequest(@ModelAttribute("payRequest") UnitedNewPayRequest payRequest, HttpServletRequest httpServletRequest) {
		ModelAndView modelAndView = validateNewUnitedParams(payRequest, httpServletRequest);
		if (modelAndView != null) {
			logger.info("validate failed,return errorMsg");
			return modelAndView;
		}
		payRequest.setXunleiPayId(XunleiPayIdUtils.generateXunleiPayId());
		payRequest.setOrderGroup(payRequest.getXunleiPayId());// 全新支付的orderGroup即xunleiPayId
		payRequest.setOrderType("A");// 默认为一次单支付
		// Calls the one-argument overload, which picks the handler, saves the order and renders
		// the channel result.
		modelAndView = processNewPayRequest(payRequest);
		return modelAndView;
	}

	/**
	 * Runs the common checks first and the channel-specific checks only when they pass, because
	 * validateChannelParams reads the handler that validateUnitedParams stores on the request.
	 */
	private ReturnResult validateUnitedPayRequest(UnitedPayRequest payRequest, HttpServletRequest httpServletRequest) {
		// 进行基本参数验证和特殊参数验证
		ReturnResult unitedValidateResult = validateUnitedParams(payRequest, httpServletRequest);
		return unitedValidateResult == null ? validateChannelParams(payRequest) : unitedValidateResult;
	}

	// validate params
	private ReturnResult validateUnitedParams(UnitedPayRequest payRequest, HttpServletRequest httpServletRequest) {
		// 参数有效性检测
		String errorMsg = ValidateUtils.validateToString(payRequest);
		// Returns a failure result for the first failed check or null on success, in this order:
		// fields, merchant key, signature, duplicate order, pay type. On success it stores the
		// channel handler and real pay type on the request, which generatePayOrder and
		// validateChannelParams depend on.
		if (null != errorMsg) {
			logger.info("validate failed:{}", errorMsg);
			return new ReturnResult(InterfaceReqResult.FAIL, ErrorCodes.ERROR_INVALID_PARAM, errorMsg, JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH);
		}
		// 验证签名 & 验证bizNo是否了合法
		String bizKey = bizUtil.getBizKey(payRequest.getBizNo());
		// Logs only whether a key was found, masking its value.
		logger.debug("bizKey:{}", bizKey == null ? null : "******");
		if (bizKey == null) {
			logger.info("validate failed:invalid bizNo:{}", payRequest.getBizNo());
			return new ReturnResult(InterfaceReqResult.FAIL, ErrorCodes.ERROR_INVALID_BIZ, "商户号无效", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH);
		}
		logger.debug("进行签名判断");
		Map<String, String> params = generatePayRequestMap(httpServletRequest);
		// The signature covers every raw HTTP parameter except clientIp, with the "sign" entry
		// taken from the bound request object.
		params.put("sign", payRequest.getSign());
		if (!SignatureUtils.checkSign(params, bizKey, "sign")) {
			logger.info("validate failed:invalid sign");
			return new ReturnResult(InterfaceReqResult.FAIL, ErrorCodes.ERROR_INVALID_SIGN, "签名错误", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH);
		}
		// 验证订单是否已存在
		int payOrderCount = payOrderDAO.getCountByBizNoAndBizOrderId(payRequest.getBizNo(), payRequest.getBizOrderId());
		// The same bizNo and bizOrderId already stored means a repeated submission, so it is
		// rejected here.
		if (payOrderCount > 0) {
			logger.info("validate failed:duplicated bizOrderId...bizNo:{},bizOrderId:{}", payRequest.getBizNo(), payRequest.getBizOrderId());
			return new ReturnResult(InterfaceReqResult.FAIL, ErrorCodes.ERROR_DUPLICATED_BIZ_ORDER_ID, "订单号重复", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH);
		}
		String realPayType = channelConfigInfoUtils.getConfigValue(REAL_PAYTYPE_GROUP_ID, payRequest.getPayType());
		if (Strings.isNullOrEmpty(realPayType)) {
			// With no configured mapping, the merchant's payType is itself used as the real pay
			// type.
			realPayType = payRequest.getPayType();
		}
		logger.debug("realPayType:{}", realPayType);
		ChannelHandler<?> channelHandler = channelHandlerMapping.getChannelHanderByPayType(realPayType);
		if (null == channelHandler) {
			// The error logs the original payType even when it was mapped to a different real pay
			// type.
			logger.error("validate failed:invalid payType:{}", payRequest.getPayType());
			return new ReturnResult(InterfaceReqResult.FAIL, ErrorCodes.ERROR_INVALID_PAYTYPE, "无效的支付方式", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH);
		}
		// Both values are kept on the request for the later order-building and channel steps.
		payRequest.setChannelHandler(channelHandler);
		payRequest.setRealPayType(realPayType);
		return null;
	}

	private Map<String, String> generatePayRequestMap(UnitedPayRequest payRequest) {
		try {
			// 获取bean中定义的非静态的所有原类型变量的名称和值
			Map<String, Object> mapFromObjectTrim = ObjectUtil
					.getMapFromObjectWithNonStaticPrimitiveTypeAndTrim(payRequest);
			// 去除值为null的变量
			Map<String, String> paramsMap = new HashMap<String, String>();
			for (Map.Entry<String, Object> stringObjectEntry : mapFromObjectTrim.entrySet()) {
				Object value = stringObjectEntry.getValue();
				if (value != null) {
					paramsMap.put(stringObjectEntry.getKey(), value.toString());
				}
			}
			return paramsMap;
		} catch (Exception e) {
			logger.error("caught error when getting map from object: " + payRequest, e);
			return new HashMap<String, String>();
		}
	}

	/**
	 * Copies each HTTP parameter into a map for signature checking.
	 */
	private Map<String, String> generatePayRequestMap(HttpServletRequest httpServletRequest) {
		Enumeration<String> parameterNames = httpServletRequest.getParameterNames();
		Map<String, String> paramsMap = new HashMap<String, String>();
		while (parameterNames.hasMoreElements()) {
			String name = parameterNames.nextElement();
			// getParameter returns only the first value of a repeated parameter.
			String value = httpServletRequest.getParameter(name);
			paramsMap.put(name, value);
		}
		// clientIp is dropped so it is not part of the signed content.
		paramsMap.remove("clientIp");
		return paramsMap;
	}

	private Map<String, String> _generatePayRequestMap(UnitedPayRequest payRequest) {
		Map<String, String> params = new HashMap<String, String>();
		if (!Strings.isNullOrEmpty(payRequest.getAntiPhishingKey())) {
			params.put("anti_phishing_key", payRequest.getAntiPhishingKey());
		}
		params.put("biz_no", payRequest.getBizNo());
		params.put("biz_order_id", payRequest.getBizOrderId());
		if (!Strings.isNullOrEmpty(payRequest.getClientIp())) {
			params.put("client_ip", payRequest.getClientIp());
		}
		if (!Strings.isNullOrEmpty(payRequest.getExtendParam())) {
			params.put("extend_param", payRequest.getExtendParam());
		}
		if (!Strings.isNullOrEmpty(payRequest.getExtraCommonParam())) {
			params.put("extra_common_param", payRequest.getExtraCommonParam());
		}
		params.put("input_charset", payRequest.getInputCharset());
		if (!Strings.isNullOrEmpty(payRequest.getNeedPhishingCheck())) {
			params.put("need_phishing_check", payRequest.getNeedPhishingCheck());
		}
		params.put("notify_url", payRequest.getNotifyUrl());
		params.put("page_url", payRequest.getPageUrl());
		params.put("pay_type", payRequest.getPayType());
		if (!Strings.isNullOrEmpty(payRequest.getProductDesc())) {
			params.put("product_desc", payRequest.getProductDesc());
		}
		params.put("product_id", String.valueOf(payRequest.getProductId()));
		params.put("product_name", payRequest.getProductName());
		params.put("sign_type", payRequest.getSignType());
		params.put("user_show", payRequest.getUserShow());
		params.put("version", payRequest.getVersion());
		params.put("xunlei_id", payRequest.getXunleiId());
		params.put("order_amt", payRequest.getOrderAmt() + "");
		return params;
	}

	/**
	 * Delegates channel-specific validation to the handler; it must be called only after
	 * validateUnitedParams has set that handler, or getChannelHandler() returns whatever was bound
	 * before.
	 */
	public ReturnResult validateChannelParams(UnitedPayRequest payRequest) {
		return payRequest.getChannelHandler().validateSpecialParams(payRequest);
	}

	/**
	 * Assumes a validated request with handler, real pay type and ids already set; the order is
	 * saved before the channel result is generated.
	 */
	public ReturnResult processPayRequest(UnitedPayRequest payRequest) {
		// 生成订单信息
		PayOrder payOrder = generatePayOrder(payRequest);
		// 保存订单信息
		savePayOrder(payOrder);
		// 渠道接口生成返回给前台的结果
		return payRequest.getChannelHandler().generateChannelResult(payRequest);
	}

	/**
	 * Builds the order first, but saves it only once a new-style handler exists for the pay type,
	 * so an unknown pay type leaves no stored order.
	 */
	public ModelAndView processNewPayRequest(UnitedNewPayRequest payRequest) {
		// 生成订单信息
		PayOrder payOrder = generateNewPayOrder(payRequest);
		// 渠道接口生成返回给前台的结果
		NewChannelHandler<?> channelHandler = channelHandlerMapping.getNewChannelHanderByPayType(payRequest.getPayType());
		// The handler is stored on the request before the null check, so the request carries it
		// even on the error path.
		payRequest.setChannelHandler(channelHandler);
		if(channelHandler == null) {
			return ResponseGenerator.generateHtmlModelAndView(new NewReturnResult("10", NewErrorCodes.ERROR_INVALID_PARAM, "传入的参数不完整或者不正确，请重试！"));
		}
		// 保存订单信息
		savePayOrder(payOrder);
		// Returns whatever view the chosen handler produces for this request.
		return payRequest.getChannelHandler().generateNewChannelResult(payRequest);
	}
}
