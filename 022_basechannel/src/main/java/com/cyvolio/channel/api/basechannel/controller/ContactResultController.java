/*
 * Exposes two signed POST endpoints that return pages of contract records, one for signing orders
 * and one for termination orders. Each handler parses the raw body as a JSON envelope and verifies
 * timestamp, appId and sign through SignUtilsService. It then decodes the "result" value into a
 * ContactResultQueryRequest and the "page" value into a PageParam, and passes both to
 * ContactResultService. Responses are JSON strings built by JsonResult, and a signature mismatch
 * and a service exception each map to a fixed ReturnResult code.
 */
package com.cyvolio.channel.api.basechannel.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvolio.channel.api.basechannel.entity.ContactResultQueryRequest;
import com.cyvolio.channel.api.basechannel.jdbc.PageParam;
import com.cyvolio.channel.api.basechannel.service.ContactResultService;
import com.cyvolio.channel.api.basechannel.service.SignUtilsService;
import com.cyvolio.channel.api.entity.JsonResult;
import com.cyvolio.channel.api.entity.ReturnResult;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/basechannel/contact_result", produces = "text/html;charset=UTF-8")
public class ContactResultController 
{
	private static final Logger logger = LoggerFactory.getLogger(ContactResultController.class);
	
	@Autowired
	private SignUtilsService signUtilsService;
	
	@Autowired
	private ContactResultService contractResultService;
	
	@RequestMapping(value = "/query_contact_order", method = RequestMethod.POST, produces = "application/json;charset=utf-8")
	@ResponseBody
	private String query_contact_order(@RequestBody String jsonStr) {
		
		JSONObject jsonObject = JSONObject.parseObject(jsonStr);
		
		String timestamp = jsonObject.getString("timestamp");
		String appId = jsonObject.getString("appId");
		String sign = jsonObject.getString("sign");
		
		String json = jsonObject.getString("result");
		String pageJson = jsonObject.getString("page");
		logger.info("签约管理接受的请求字符串："+json);

		// The signature is checked before the payload is decoded, so a mismatch returns
		// CHECK_SIGN_ERROR without parsing "result" or "page".
		boolean match = signUtilsService.checkSign(timestamp, appId, sign);
		if(!match) {
			return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), 
					ReturnResult.CHECK_SIGN_ERROR.getDescribe(), ReturnResult.CHECK_SIGN_ERROR.getMessage(), null);
		}
		
		ContactResultQueryRequest data = JSON.parseObject(json, ContactResultQueryRequest.class);
		PageParam pageParam =  JSON.parseObject(pageJson, PageParam.class);
	
		try {
			// The service map is passed straight to JsonResult.getResult, and any exception from
			// the query is logged and reported as SYSTEM_ERROR.
			Map<String, Object> resultMap = contractResultService.query_contact_order_result(data, pageParam);
			return JsonResult.getResult(resultMap);
		} catch (Exception e) {
			logger.info("ContractResultController.query error:{}", e.toString());
			return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), 
					ReturnResult.SYSTEM_ERROR.getMessage(), ReturnResult.SYSTEM_ERROR.getDescribe(), null);
		}
	}
	
	@RequestMapping(value = "/query_quit_contact_order", method = RequestMethod.POST, produces = "application/json;charset=utf-8")
	@ResponseBody
	private String query_quit_contact_order(@RequestBody String jsonStr) {
		
		JSONObject jsonObject = JSONObject.parseObject(jsonStr);
		
		String timestamp = jsonObject.getString("timestamp");
		String appId = jsonObject.getString("appId");
		String sign = jsonObject.getString("sign");
		
		String json = jsonObject.getString("result");
		String pageJson = jsonObject.getString("page");
		logger.info("解约关系管理接受的请求字符串："+json);

		boolean match = signUtilsService.checkSign(timestamp, appId, sign);
		if(!match) {
			return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), 
					ReturnResult.CHECK_SIGN_ERROR.getDescribe(), ReturnResult.CHECK_SIGN_ERROR.getMessage(), null);
		}
		
		ContactResultQueryRequest data = JSON.parseObject(json, ContactResultQueryRequest.class);
		PageParam pageParam =  JSON.parseObject(pageJson, PageParam.class);
	
		try {
			Map<String, Object> resultMap = contractResultService.query_quit_contact_order_result(data, pageParam);
			return JsonResult.getResult(resultMap);
		} catch (Exception e) {
			logger.info("ContractResultController.query error:{}", e.toString());
			return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), 
					ReturnResult.SYSTEM_ERROR.getMessage(), ReturnResult.SYSTEM_ERROR.getDescribe(), null);
		}
	}

}
