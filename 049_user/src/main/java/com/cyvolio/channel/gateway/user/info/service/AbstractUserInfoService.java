/*
 * Checks a merchant-signed HTTP request before passing it to a subclass. processRequest requires a
 * non-empty biz_no, looks up that merchant's key through BizUtil, verifies the request signature
 * with the key, and only then calls the abstract processBizRequest. Each failed step returns a
 * DirectReturnResult with FAIL, an error code and the default pay-fail page, so processBizRequest
 * is never reached through this path for a rejected request.
 */
package com.cyvolio.channel.gateway.user.info.service;

import com.google.common.base.Strings;
import com.cyvolio.channel.gateway.common.constants.ErrorCodes;
import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;
import com.cyvolio.channel.gateway.common.constants.JspPathConstants;
import com.cyvolio.channel.gateway.common.result.DirectReturnResult;
import com.cyvolio.channel.gateway.common.result.ReturnResult;
import com.cyvolio.channel.gateway.common.utils.BizUtil;
import com.cyvolio.channel.gateway.common.utils.SignatureUtils;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public abstract class AbstractUserInfoService {
	
	private static final Logger logger = LoggerFactory.getLogger(AbstractUserInfoService.class);
	
	@Autowired
	private BizUtil bizUtil;
	
	public ReturnResult processRequest(HttpServletRequest httpServletRequest) {

		// 商户验证器
		String bizNo = httpServletRequest.getParameter("biz_no");

		// A null and an empty biz_no get the same invalid-merchant result, and no key lookup is
		// made for them.
		if (Strings.isNullOrEmpty(bizNo)) {
			logger.info("validate failed:missing bizNo");
			return new DirectReturnResult(InterfaceReqResult.FAIL, ErrorCodes.ERROR_INVALID_BIZ,
					"商户号无效", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
		}

		// 验证商户号,商户秘钥等
		{
			String bizKey = bizUtil.getBizKey(bizNo);
			logger.debug("bizKey found:{}", bizKey != null);
			// An unknown merchant gets the same error code and message as a missing biz_no.
			if (bizKey == null) {
				logger.info("validate failed:invalid bizNo:{}", bizNo);
				//非法bizNo
				return new DirectReturnResult(InterfaceReqResult.FAIL, ErrorCodes.ERROR_INVALID_BIZ,
						"商户号无效", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
			}
			
			//验签
			if(!verifySign(httpServletRequest, bizKey)){
				logger.error("invalid sign");
				return new DirectReturnResult(InterfaceReqResult.FAIL, ErrorCodes.ERROR_INVALID_SIGN,
						"签名错误", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
			}
			
		}

		return processBizRequest(httpServletRequest);
	}
	
	public abstract ReturnResult processBizRequest(HttpServletRequest httpServletRequest);
	
	/**
	 * Copies every request parameter into a map and checks it against the merchant key, returning
	 * false only when the check fails.
	 */
	public boolean verifySign(HttpServletRequest httpServletRequest, String bizKey){
		Enumeration<String> names = httpServletRequest.getParameterNames();
		Map<String, String> paramsMap = new HashMap<String, String>();
		while (names.hasMoreElements()) {
			String name = names.nextElement();
			// getParameter yields only the first value of a repeated parameter, so a multi-valued
			// name is checked by that first value alone.
			paramsMap.put(name, httpServletRequest.getParameter(name));
		}

		if (SignatureUtils.checkSign(paramsMap, bizKey, "sign")) {

		} else {
			logger.info("validate failed:invalid sign");
			return false;
		}
		return true;
	}
}
