/*
 * Provides the business step that runs after the inherited merchant and signature checks pass,
 * reading the card_no and biz_no request parameters.
 */
package com.cyvolio.channel.gateway.user.info.service;

import com.cyvolio.channel.gateway.common.result.ReturnResult;
import com.cyvolio.channel.gateway.common.utils.StringUtils;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Service;

@Service
public class ThCardPayCardInfoService extends AbstractUserInfoService {
	
	/**
	 * When reached through processRequest, biz_no is already non-empty and the signature has been
	 * verified.
	 */
	@Override
	public ReturnResult processBizRequest(HttpServletRequest httpServletRequest) {
		// 参数
		String cardNo = httpServletRequest.getParameter("card_no");
		String bizNo = httpServletRequest.getParameter("biz_no");

		// 参数验证器
		if (StringUtils.isAnyNullOrEmpty(cardNo, bizNo)) {
		}
		
		return null;
	}
	
	

}
