/*
 * Exposes three signed POST endpoints for refund records: query, insert and update. Each handler
 * reads an envelope with timestamp, appId, sign and result fields. It verifies the signature
 * through SignUtilsService before calling any service, then deserializes result into a
 * RefundOrderRecordQueryRequest and hands it to RefundOrderRecordService. Query also reads a page
 * field as PageParam and wraps the map the service returns. Insert and update turn the service's
 * row count into a success or failure reply. Exceptions from the service calls are logged and
 * answered with SYSTEM_ERROR.
 */
package com.cyvolio.channel.api.basechannel.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvolio.channel.api.basechannel.entity.RefundOrderRecordQueryRequest;
import com.cyvolio.channel.api.basechannel.jdbc.PageParam;
import com.cyvolio.channel.api.basechannel.service.RefundOrderRecordService;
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
@RequestMapping(value = "/basechannel/refund_record",produces = "text/html;charset=UTF-8")
public class RefundOrderRecordController {
    private static final Logger logger = LoggerFactory.getLogger(RefundOrderRecordController.class);
    @Autowired
    private SignUtilsService signUtilsService;
    @Autowired
    private RefundOrderRecordService refundOrderRecordService;

    /**
     * Answers the query endpoint, passing the page object to the service and returning the map it
     * builds as the reply body.
     */
    @RequestMapping(value = "/query",method = RequestMethod.POST,produces = "application/json;charset=utf-8")
    @ResponseBody
    private String query(@RequestBody String jsonStr){
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        String timestamp = jsonObject.getString("timestamp");
        String appId = jsonObject.getString("appId");
        String sign = jsonObject.getString("sign");
        String json = jsonObject.getString("result");
        String pageJson = jsonObject.getString("page");
        // The signature is checked before either JSON payload is deserialized, so a request with a
        // bad sign never reaches the parsing of result or page.
        boolean match = signUtilsService.checkSign(timestamp, appId,sign);
        if(!match)
            return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), ReturnResult.CHECK_SIGN_ERROR.getDescribe(),ReturnResult.CHECK_SIGN_ERROR.getMessage(),null);
        //解析参数
        RefundOrderRecordQueryRequest data = JSON.parseObject(json, RefundOrderRecordQueryRequest.class);
        // This parse and the one above sit outside the try, so an exception thrown while
        // deserializing result or page is not handled by the catch below.
        PageParam pageParam=JSON.parseObject(pageJson, PageParam.class);
        try {
            Map<String,Object> resultMap= refundOrderRecordService.query(data,pageParam);
            return JsonResult.getResult(resultMap);
        } catch (Exception e) {
            logger.info("PayOrderController.query error:{}",e.toString());
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(),ReturnResult.SYSTEM_ERROR.getDescribe(),null);
        }
    }
    /**
     * Inserts one refund record built from result; the reply depends on the count returned by the
     * service, where any positive count means success.
     */
    @RequestMapping(value = "/insert",method = RequestMethod.POST,produces = "application/json;charset=utf-8")
    @ResponseBody
    private String insert(@RequestBody String jsonStr){
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        String timestamp = jsonObject.getString("timestamp");
        String appId = jsonObject.getString("appId");
        String sign = jsonObject.getString("sign");
        String json = jsonObject.getString("result");
        // The raw result string is logged before the signature check, so requests that fail the
        // check are logged too.
        logger.info("新增退款记录接口请求字符串："+json);
        boolean match = signUtilsService.checkSign(timestamp, appId,sign);
        if(!match)
            return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), ReturnResult.CHECK_SIGN_ERROR.getDescribe(),ReturnResult.CHECK_SIGN_ERROR.getMessage(),null);
        RefundOrderRecordQueryRequest refundOrderRecordQueryRequest = JSON.parseObject(json, RefundOrderRecordQueryRequest.class);
        int insert=0;
        try {
            insert = refundOrderRecordService.insert(refundOrderRecordQueryRequest);
        }catch (Exception e){
            logger.info("RefundOrderRecordController.query error:{}",e.toString());
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(),ReturnResult.SYSTEM_ERROR.getDescribe(),null);
        }
        // A count of 0 or less answers code 1 with the SYSTEM_ERROR constant as the data field,
        // while the catch branch answers with the SYSTEM_ERROR code and texts.
        if(insert>0) {
            return JsonResult.getResult(0, "", "", "新增成功");
        }
        return JsonResult.getResult(1,"","",ReturnResult.SYSTEM_ERROR);
    }
    /**
     * Same flow as insert but calls the service's update; a positive count gives code 0 with the
     * same success text that insert returns.
     */
    @RequestMapping(value = "/update",method = RequestMethod.POST,produces = "application/json;charset=utf-8")
    @ResponseBody
    private String update(@RequestBody String jsonStr){
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        String timestamp = jsonObject.getString("timestamp");
        String appId = jsonObject.getString("appId");
        String sign = jsonObject.getString("sign");
        String json = jsonObject.getString("result");
        logger.info("新增退款记录更新请求字符串："+json);
        boolean match = signUtilsService.checkSign(timestamp, appId,sign);
        if(!match)
            return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), ReturnResult.CHECK_SIGN_ERROR.getDescribe(),ReturnResult.CHECK_SIGN_ERROR.getMessage(),null);
        RefundOrderRecordQueryRequest refundOrderRecordQueryRequest = JSON.parseObject(json, RefundOrderRecordQueryRequest.class);
        int update=0;
        try {
            update = refundOrderRecordService.update(refundOrderRecordQueryRequest);
        }catch (Exception e){
            logger.info("RefundOrderRecordController.query error:{}",e.toString());
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(),ReturnResult.SYSTEM_ERROR.getDescribe(),null);
        }
        if(update>0) {
            return JsonResult.getResult(0, "", "", "新增成功");
        }
        return JsonResult.getResult(1,"","",ReturnResult.SYSTEM_ERROR);
    }
}
