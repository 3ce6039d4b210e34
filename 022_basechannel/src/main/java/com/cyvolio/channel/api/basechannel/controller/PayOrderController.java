/*
 * Serves one signed POST endpoint that queries payment orders page by page. The body is a JSON
 * envelope whose timestamp, appId and sign are checked by SignUtilsService.checkSign. Its result
 * and page members are parsed into PayOrderQueryRequest and PageParam only after that check
 * passes, then handed to PayOrderService.query. A failed check returns CHECK_SIGN_ERROR, a service
 * exception returns SYSTEM_ERROR, and otherwise the service's map is wrapped by JsonResult. The
 * method-level produces value replaces the class-level text/html type, so this endpoint answers as
 * JSON.
 */
package com.cyvolio.channel.api.basechannel.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvolio.channel.api.basechannel.entity.PayOrderQueryRequest;
import com.cyvolio.channel.api.basechannel.jdbc.PageParam;
import com.cyvolio.channel.api.basechannel.service.PayOrderService;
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

/**
 * 支付交易订单
 */

@RestController
@RequestMapping(value = "/basechannel/payorder",produces="text/html;charset=UTF-8")
public class PayOrderController {

	private static final Logger logger = LoggerFactory.getLogger(PayOrderController.class);

	@Autowired
	private PayOrderService payOrderService;
	@Autowired
	private SignUtilsService signUtilsService;

	/**
	 * 查询交易订单
	 *
	 * @param jsonStr
	 * @return
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST,
					produces = "application/json;charset=utf-8")
	@ResponseBody
	private String query(@RequestBody String jsonStr) {
		//1、签名检测
		JSONObject jsonObject = JSONObject.parseObject(jsonStr);
		String timestamp = jsonObject.getString("timestamp");
		String appId = jsonObject.getString("appId");
		String sign = jsonObject.getString("sign");
		String json = jsonObject.getString("result");
        // page is a separate member of the envelope, next to result, so criteria and paging travel
        // independently.
        String pageJson=jsonObject.getString("page");
        // Only these three envelope fields go into the check; result and page take no part in it
        // here.
        boolean match = signUtilsService.checkSign(timestamp, appId, sign);

        if (!match) {
        	return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(),ReturnResult.CHECK_SIGN_ERROR.getDescribe(),ReturnResult.CHECK_SIGN_ERROR.getMessage(),null);
		}
		//2、解析数据
		PayOrderQueryRequest data= JSON.parseObject(json,PayOrderQueryRequest.class);
		// Both parses sit outside the try, so malformed result or page JSON propagates out of the
		// method instead of becoming SYSTEM_ERROR.
		PageParam pageParam=JSON.parseObject(pageJson,PageParam.class);
		//3、业务处理
        try {
            Map<String,Object> resultMap= payOrderService.query(data,pageParam);
            return JsonResult.getResult(resultMap);
        } catch (Exception e) {
			// Only the exception's toString is logged, at info level and without a stack trace.
			logger.info("PayOrderController.query error:{}", e.toString());
			return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(),
					ReturnResult.SYSTEM_ERROR.getMessage(),
					ReturnResult.SYSTEM_ERROR.getDescribe(), null);
		}
	}




}
