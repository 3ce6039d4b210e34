/*
 * Serves the signed GET /agreement/queryAgreement endpoint. It first requires the four request
 * fields to have text. It then verifies signMessage against the key that BizInfoQueryDao finds for
 * signBizNo, and asks AgreementQueryService for per-date results. The values of the returned map
 * are copied into a list and wrapped, with status T, in a JsonResult with code 0. A blank field
 * throws from Spring's Assert. An unknown business number, a signature mismatch or a date of the
 * wrong size returns a fixed ReturnResult instead.
 */
package com.cyvolio.channel.api.agreement.controller;

import com.google.common.collect.Sets;
import com.cyvolio.channel.api.agreement.constants.Constants;
import com.cyvolio.channel.api.agreement.dao.BizInfoQueryDao;
import com.cyvolio.channel.api.agreement.entity.AgreementQueryRequest;
import com.cyvolio.channel.api.agreement.entity.AgreementResult;
import com.cyvolio.channel.api.agreement.entity.JsonResult;
import com.cyvolio.channel.api.agreement.query.AgreementQueryService;
import com.cyvolio.channel.api.entity.ReturnResult;
import com.cyvolio.channel.api.util.reflect.ReflectionUtils;
import com.cyvolio.channel.api.util.sign.SignUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 签约总数查询
 */
@RestController
@RequestMapping("/agreement")
public class AgreementController {
	private static final Logger logger = LoggerFactory.getLogger(AgreementController.class);

	@Autowired
	private BizInfoQueryDao bizInfoQueryDao;
	@Autowired
	private AgreementQueryService agreementQueryService;
	

	@GetMapping("/queryAgreement")
	public ReturnResult queryOrderInfoByBizNoAndBizOrderId(@Valid AgreementQueryRequest agreementQueryRequest,BindingResult bindingResult) {
		long startTime = System.currentTimeMillis();
		
		String signBizNo = agreementQueryRequest.getSignBizNo();
		Assert.hasText(signBizNo, "signBizNo不能为空");
		String signMessage = agreementQueryRequest.getSignMessage();    
		Assert.hasText(signMessage, "signMessage不能为空");
		String beginDate = agreementQueryRequest.getBeginDate();    
		Assert.hasText(beginDate, "beginDate不能为空");
		String endDate = agreementQueryRequest.getEndDate();    
		Assert.hasText(endDate, "endDate不能为空");
		//验证签名
		Boolean isMatchSign = checkSign(agreementQueryRequest);
		if(!isMatchSign) {
			return ReturnResult.CHECK_SIGN_ERROR; 
		}
		// Dates must be exactly ten characters, as in 2017-01-01. Any other length, such as
		// 2017-1-1, gets the same CHECK_SIGN_ERROR as a failed signature. Only the length is
		// checked, not the format.
		if(beginDate.length() != 10 || endDate.length() != 10) {
			return ReturnResult.CHECK_SIGN_ERROR;
		}
		Map<String, AgreementResult> agreementResultMap = agreementQueryService.queryAgreement(agreementQueryRequest);
		List<AgreementResult> resultList = new ArrayList<>();
		// Only the values are kept, and the list takes the iteration order of the map the service
		// returns, so the service decides the row order.
		for(Iterator<String>  iter = agreementResultMap.keySet().iterator();iter.hasNext();) {
			AgreementResult vo = agreementResultMap.get(iter.next());
			resultList.add(vo);
		}
		Map<String,Object> resultJson = new TreeMap<>();
		resultJson.put(Constants.IS_RESULT, resultList);
		resultJson.put(Constants.IS_STATUS, Constants.IS_SUCCESS_T);
			
		if(resultJson == null){
			return ReturnResult.NO_AGREEMENT_DATA;
		}
		long endTime = System.currentTimeMillis();
		// Integer division logs whole seconds, so a call that takes 900 ms logs 0.
		logger.info("finsh success,take time:{}",(endTime-startTime)/1000);
		return JsonResult.getResult(resultJson);
	}
	
	
	/* 
	 * 校验签名
	 */
	private Boolean checkSign(AgreementQueryRequest areementQueryRequest) {
		String bizNo = areementQueryRequest.getSignBizNo();
		String signMessage = areementQueryRequest.getSignMessage();
		Map<String, String> map = ReflectionUtils.convertObjectFieldsToMap(areementQueryRequest, AgreementQueryRequest.class);
		// findBizKey returns null when the business number has no row. isEmpty covers both null
		// and an empty key, and either one ends the check as a mismatch.
		String key = bizInfoQueryDao.findBizKey(bizNo);
		if(StringUtils.isEmpty(key)) {
			return false;
		}
		// The locally computed signature appears only in the log lines. The decision comes from
		// checkSign, which gets the same map, signMessage set, key and charset.
		String signed = SignUtils.sign(map, Sets.newHashSet("signMessage"),key,"UTF-8",true);
		boolean isMatch = SignUtils.checkSign(signMessage, map, Sets.newHashSet("signMessage"),key,"UTF-8",true);
		if(isMatch) {
			if (logger.isDebugEnabled()) {
	    		logger.debug("Success check sign! signed: {}, signMessage: {}", signed, signMessage);
	    	}
		} else {
			logger.warn("Mismatch sign message! signed: {}, signMessage: {}", signed, signMessage);
		}
		return isMatch;	
	}
}
