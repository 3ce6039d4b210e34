/*
 * Serves a signed, paged query of sign-up order records. The request envelope carries timestamp,
 * appId and sign for SignUtilsService, query conditions in its result field, and paging in a
 * separate page field. Both payloads are parsed only after the signature passes, and are handed
 * together to ContactReqService, whose result map becomes the response data.
 */
package com.cyvolio.channel.api.basechannel.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvolio.channel.api.basechannel.entity.ContactReqQueryRequest;
import com.cyvolio.channel.api.basechannel.jdbc.PageParam;
import com.cyvolio.channel.api.basechannel.service.ContactReqService;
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
@RequestMapping(value = "/basechannel/contact_req",produces = "text/html;charset=UTF-8")
public class ContactReqController {

    private final static Logger logger= LoggerFactory.getLogger(ContactResultController.class);

    @Autowired
    private SignUtilsService signUtilsService;
    @Autowired
    private ContactReqService contactReqService;

    /**
     * 签约订单查询
     * @param jsonStr 要查询的数据
     * @return 查询结果
     */
    @RequestMapping(value = "/query",method = RequestMethod.POST,produces = "application/json;charset=utf-8")
    @ResponseBody
    private String query(@RequestBody String jsonStr){

        JSONObject jsonObject=JSONObject.parseObject(jsonStr);

        String timestamp = jsonObject.getString("timestamp");
        String appId = jsonObject.getString("appId");
        String sign = jsonObject.getString("sign");

        String json = jsonObject.getString("result");
        // Paging travels in its own envelope field, next to the query conditions rather than
        // inside them.
        String pageJson=jsonObject.getString("page");
        logger.info("签约订单查询接受的请求字符串："+json);
        // Here the signature is checked before the payloads are parsed, so a rejected request
        // never maps them.
        boolean match = signUtilsService.checkSign(timestamp, appId, sign);
        if (!match) {
            return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(),ReturnResult.CHECK_SIGN_ERROR.getDescribe(),ReturnResult.CHECK_SIGN_ERROR.getMessage(),null);
        }

        //字符串转对象
        ContactReqQueryRequest data = JSON.parseObject(json, ContactReqQueryRequest.class);
        // The page field is mapped onto PageParam and passed to the service together with the
        // query conditions.
        PageParam pageParam = JSON.parseObject(pageJson, PageParam.class);

        try {
            // The service returns a map, which is sent back unchanged as the response data; any
            // exception becomes SYSTEM_ERROR.
            Map<String, Object> resultMap = contactReqService.query(data,pageParam);
            return JsonResult.getResult(resultMap);
        }catch (Exception e){
            logger.info("ContractResultController.query error:{}",e.toString());
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(),ReturnResult.SYSTEM_ERROR.getMessage(),ReturnResult.SYSTEM_ERROR.getDescribe(),null);
        }
    }
}
