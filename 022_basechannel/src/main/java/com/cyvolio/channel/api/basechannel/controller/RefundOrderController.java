/*
 * Serves one signed POST endpoint that queries refund orders page by page. The envelope's
 * timestamp, appId and sign are checked by SignUtilsService.checkSign. Only after the check passes
 * are result and page parsed into RefundOrderQueryRequest and PageParam and passed to
 * RefundOrderService.query, whose map JsonResult wraps. A failed check returns CHECK_SIGN_ERROR
 * and a service exception returns SYSTEM_ERROR. The method-level produces value makes the response
 * JSON despite the class-level text/html type.
 */
package com.cyvolio.channel.api.basechannel.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvolio.channel.api.basechannel.entity.RefundOrderQueryRequest;
import com.cyvolio.channel.api.basechannel.jdbc.PageParam;
import com.cyvolio.channel.api.basechannel.service.RefundOrderService;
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
 * 支付退款交易订单
 */
@RestController
@RequestMapping(value = "/basechannel/refundorder",produces="text/html;charset=UTF-8")
public class RefundOrderController {

	private static final Logger logger = LoggerFactory.getLogger(RefundOrderController.class);

	@Autowired
	private SignUtilsService signUtilsService;
	@Autowired
	private RefundOrderService refundOrderService;

	/**
	 * 查询交易退款订单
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
        String pageJson=jsonObject.getString("page");
        // The check uses only timestamp, appId and sign; result and page are not part of it here.
        boolean match = signUtilsService.checkSign(timestamp, appId, sign);
        if (!match) {
        	return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(),ReturnResult.CHECK_SIGN_ERROR.getDescribe(),ReturnResult.CHECK_SIGN_ERROR.getMessage(),null);
		}
		//2、解析数据
		RefundOrderQueryRequest data= JSON.parseObject(json,RefundOrderQueryRequest.class);
		// Both parses run outside the try, so malformed result or page JSON escapes the method
		// rather than turning into SYSTEM_ERROR.
		PageParam pageParam=JSON.parseObject(pageJson,PageParam.class);
		//3、业务处理
        try {
            // The page parameters go to the service together with the criteria, and the map it
            // returns is wrapped unchanged.
            Map<String,Object> resultMap= refundOrderService.query(data,pageParam);
            return JsonResult.getResult(resultMap);
        } catch (Exception e) {
			// The log tag reads PayOrderController.query, so refund query errors appear under that
			// text in the logs.
			logger.info("PayOrderController.query error:{}", e.toString());
			return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(),
					ReturnResult.SYSTEM_ERROR.getMessage(),
					ReturnResult.SYSTEM_ERROR.getDescribe(), null);
		}
	}




}
