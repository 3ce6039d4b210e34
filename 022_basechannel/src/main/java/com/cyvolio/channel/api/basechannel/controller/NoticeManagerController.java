/*
 * Offers two signed POST endpoints for notices: one lists the notices that match a
 * NoticeManagerQueryRequest, and one creates a notice. Both parse the body as a JSON envelope,
 * decode its "result" value into the request type, and verify timestamp, appId and sign with
 * SignUtilsService before calling NoticeManagerService. The insert first obtains a notice number
 * from CommonService and stores it on the request, so the number is generated on the server rather
 * than taken from the caller.
 */
package com.cyvolio.channel.api.basechannel.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvolio.channel.api.basechannel.constants.Constants;
import com.cyvolio.channel.api.basechannel.entity.NoticeManager;
import com.cyvolio.channel.api.basechannel.entity.NoticeManagerQueryRequest;
import com.cyvolio.channel.api.basechannel.service.CommonService;
import com.cyvolio.channel.api.basechannel.service.NoticeManagerService;
import com.cyvolio.channel.api.basechannel.service.SignUtilsService;
import com.cyvolio.channel.api.entity.JsonResult;
import com.cyvolio.channel.api.entity.ReturnResult;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/basechannel/notice_manager", produces = "text/html;charset=UTF-8")
public class NoticeManagerController 
{
	private static final Logger logger = LoggerFactory.getLogger(NoticeManagerController.class);
	
	@Autowired
	private CommonService commonService;
	
	@Autowired
	private SignUtilsService signUtilsService;
	
	@Autowired
	private NoticeManagerService noticeManagerService;
		
	@RequestMapping(value = "/query", method = RequestMethod.POST, produces = "application/json;charset=utf-8")
	@ResponseBody
	private String query(@RequestBody String jsonStr) {
		
		JSONObject jsonObject = JSONObject.parseObject(jsonStr);
		
		String timestamp = jsonObject.getString("timestamp");
		String appId = jsonObject.getString("appId");
		String sign = jsonObject.getString("sign");
		
		String json = jsonObject.getString("result");
		
		// This parse runs ahead of the signature check and outside the try block, so an exception
		// raised here propagates from the handler instead of producing a SYSTEM_ERROR result.
		NoticeManagerQueryRequest data = JSON.parseObject(json, NoticeManagerQueryRequest.class);
		logger.info("通知查询接受的请求字符串："+json);

		boolean match = signUtilsService.checkSign(timestamp, appId, sign);
		if(!match) {
			return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), 
					ReturnResult.CHECK_SIGN_ERROR.getDescribe(), ReturnResult.CHECK_SIGN_ERROR.getMessage(), null);
		}
		
		try {
			
			// The list is wrapped directly by JsonResult.getResult, and any exception from the
			// query is reported as SYSTEM_ERROR.
			List<NoticeManager> result = noticeManagerService.query(data);
			return JsonResult.getResult(result);
		} catch (Exception e) {
			logger.info("AccountController.delete error:{}", e.toString());
			return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), 
					ReturnResult.SYSTEM_ERROR.getMessage(), ReturnResult.SYSTEM_ERROR.getDescribe(), null);
		}
	}
	
	@RequestMapping(value = "/insert", method = RequestMethod.POST, produces = "application/json;charset=UTF-8")
	@ResponseBody
	private String insert(@RequestBody String jsonStr) 
	{
		JSONObject jsonObject = JSONObject.parseObject(jsonStr);
		
		String timestamp = jsonObject.getString("timestamp");
		String appId = jsonObject.getString("appId");
		String sign = jsonObject.getString("sign");
		String json = jsonObject.getString("result");
		NoticeManagerQueryRequest data = JSON.parseObject(json, NoticeManagerQueryRequest.class);
		logger.info("通知新增字符串："+json);
		//验证签名
		boolean match = signUtilsService.checkSign(timestamp, appId, sign);
		if(!match) {
			return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), 
					ReturnResult.CHECK_SIGN_ERROR.getDescribe(), ReturnResult.CHECK_SIGN_ERROR.getMessage(), null);
		}
		
		int insert;
		try {
			// The constants tell CommonService which column of which table the number is generated
			// for. The number is set on the request before the insert so that the stored record
			// carries it, and a failure in either step returns SYSTEM_ERROR.
			String noticeNo = commonService.getCommonNo(Constants.COLUMN_NOTICE_NO, Constants.TABLE_NAME_NOTICE_MANAGER);
			data.setNoticeNo(noticeNo);
			//新增公告
			insert = noticeManagerService.insert(data);
		} catch (Exception e) {
			logger.info("AccountController.insert error:{}", e.toString());
			return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), 
					ReturnResult.SYSTEM_ERROR.getMessage(), ReturnResult.SYSTEM_ERROR.getDescribe(), null);
		}
		// The service's int result decides the reply: a positive value gives code 0 with a success
		// message, while zero or less falls through to code 1 with the SYSTEM_ERROR message.
		if(insert > 0) {
			return JsonResult.getResult(0, "", "", "新增成功");
		}
		return JsonResult.getResult(1, "", ReturnResult.SYSTEM_ERROR.getMessage(),  ReturnResult.SYSTEM_ERROR);
	}

}
