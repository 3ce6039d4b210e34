/*
 * Answers risk queries for one or more mobile numbers. A request first passes the signature-check
 * interceptor. Next, the mobiles parameter must be non-empty and must match a comma-separated list
 * of 11-digit numbers that start with 1; either failure returns an InterceptResult with code 100.
 * Valid input is split into numbers and sent to ThreatHunterService, and its results are wrapped
 * with MobileRiskReturnResult.newResult.
 */
package com.cyvolio.channel.sms.controller;

import com.cyvolio.channel.sms.chain.sign.SmsMessageCheckSignInterceptor;
import com.cyvolio.channel.sms.entity.ReturnResult;
import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.entity.SmsResponse;
import com.cyvolio.channel.sms.interceptor.result.InterceptResult;
import com.cyvolio.channel.sms.risk.threathunter.ThreatHunterService;
import com.cyvolio.channel.sms.risk.threathunter.entity.MobileRiskResult;
import com.cyvolio.channel.sms.risk.threathunter.entity.MobileRiskReturnResult;

import java.util.Arrays;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 风险查询控制类
 *
 */
@RestController
@RequestMapping("/risk")
public class SmsRiskController {

    private static final Logger logger = LoggerFactory.getLogger(SmsRiskController.class);

    @Autowired
    private ThreatHunterService threatHunterService;

    @Autowired
    private SmsMessageCheckSignInterceptor checkSignInterceptor;

    /**
     * The whole string must be 11-digit numbers starting with 1, separated by single commas with
     * no spaces. For example, 13800000000,13900000000 matches, but a space after the comma or a
     * trailing comma does not.
     */
    public static final String MOBILES_PATTERN = "1[0-9]{10}(,1[0-9]{10})*";
    public static final Pattern PATTERN = Pattern.compile(MOBILES_PATTERN);

    @PostMapping(value = "/mobile")
    @ResponseBody
    public ReturnResult queryMobileRisk(SmsMessageRequest messageRequest) {

        // The signature is checked first, so a request that fails it is rejected before any
        // parameter is looked at, and the failing InterceptResult is returned as is.
        InterceptResult intercept = checkSignInterceptor.intercept(messageRequest);

        if (!intercept.isSuccess()) return intercept;

        String mobilesString = messageRequest.getMobiles();

        if (StringUtils.isEmpty(mobilesString)) return new InterceptResult(100, "parameter mobiles could'nt be null!", "参数：mobiles不能为空！");

        boolean match = mobileLegitimate(mobilesString);
        if (!match) {
            return new InterceptResult(100, "illegal parameter mobiles!", "参数：mobiles格式错误！正确的格式是： 13888888888,13811111111,13811112222");
        }

        // Once the pattern matches, splitting on commas yields only 11-digit entries and never an
        // empty one.
        String[] mobiles = mobilesString.split(",");
        Collection<MobileRiskResult> results = threatHunterService.requestAndReturnRiskResult(mobiles);
        SmsResponse<Collection<MobileRiskResult>> smsResponse = MobileRiskReturnResult.newResult(results);

        if (logger.isInfoEnabled()) {
            logger.info("Returns risk result: {} by mobiles: {}", smsResponse, Arrays.toString(mobiles));
        }

        return smsResponse;
    }


    /**
     * matches() tests the entire string rather than a substring, so any extra character fails.
     */
    public static boolean mobileLegitimate(String mobile){
        Matcher matcher = PATTERN.matcher(mobile);
        return matcher.matches();
    }


}
