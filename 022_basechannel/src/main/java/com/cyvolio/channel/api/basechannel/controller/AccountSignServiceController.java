/*
 * Provides one query endpoint for account sign-service records under
 * /basechannel/account_sign_service. The request uses the same envelope as the account endpoints:
 * timestamp, appId and sign are checked by SignUtilsService.checkSign, and the nested result
 * string is parsed into an AccountSignService that serves as the query filter. A failed check
 * returns CHECK_SIGN_ERROR without calling the service. A service exception is logged and returned
 * as SYSTEM_ERROR.
 */
package com.cyvolio.channel.api.basechannel.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvolio.channel.api.basechannel.entity.AccountSignService;
import com.cyvolio.channel.api.basechannel.service.AccountSignServiceService;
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

/**
 * 账户签约服务
 */
@RestController
@RequestMapping(value = "/basechannel/account_sign_service", produces = "text/html;charset=UTF-8")
public class AccountSignServiceController {

    private static final Logger logger = LoggerFactory.getLogger(AccountSignServiceController.class);

    @Autowired
    private AccountSignServiceService accountSignServiceService;

    @Autowired
    private SignUtilsService signUtilsService;

    /**
     * 根据条件查询账户签约服务
     */
    @RequestMapping(value = "/query", method = RequestMethod.POST, produces = "application/json;charset=utf-8")
    @ResponseBody
    private String query(@RequestBody String jsonStr){
        // The payload is parsed before the signature is checked, so a malformed result string
        // fails here whatever the signature is.
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        String timestamp = jsonObject.getString("timestamp");
        String appId = jsonObject.getString("appId");
        String sign = jsonObject.getString("sign");
        String json = jsonObject.getString("result");
        AccountSignService data = JSON.parseObject(json, AccountSignService.class);

        //校验签名
        boolean match = signUtilsService.checkSign(timestamp, appId, sign);
        // checkSign receives only the three envelope fields, not the payload.
        if (!match) {
            return JsonResult.getResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), ReturnResult.CHECK_SIGN_ERROR.getDescribe(), ReturnResult.CHECK_SIGN_ERROR.getMessage(), null);
        }
        try {
            // The whole filter object goes to the service, and the returned list is wrapped
            // unchanged in the JSON result.
            List<AccountSignService> result  = accountSignServiceService.query(data);
            return JsonResult.getResult(result);
        } catch (Exception e) {
            logger.info("AccountController.query error:{}", e.toString());
            return JsonResult.getResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(), ReturnResult.SYSTEM_ERROR.getDescribe(), null);
        }
    }
}
