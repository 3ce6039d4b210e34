/*
 * Contract for handling two pay request forms: one returns a ReturnResult, the other a
 * ModelAndView, given the bound request and the servlet request.
 */
package com.cyvolio.channel.gateway.pay.service;

import com.cyvolio.channel.gateway.common.result.ReturnResult;
import com.cyvolio.channel.gateway.pay.pojo.UnitedNewPayRequest;
import com.cyvolio.channel.gateway.pay.pojo.UnitedPayRequest;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.servlet.ModelAndView;

public interface PayService {
	
	public ReturnResult processPayRequest(UnitedPayRequest unitedPayRequest, HttpServletRequest request);
	
	/**
	 * Returns the view directly rather than a ReturnResult.
	 */
	public ModelAndView processNewPayRequest(UnitedNewPayRequest unitedNewPayRequest, HttpServletRequest request);

}
