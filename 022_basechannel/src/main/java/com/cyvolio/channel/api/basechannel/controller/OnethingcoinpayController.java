/*
 * Serves GET endpoints for order, transfer-order and pocket-detail queries that are limited by
 * date range and paged, two unpaged lookups of business accounts and business items, and a
 * transfer retry that signs and forwards a request. The three paged queries share one flow. Each
 * requires beginTime and endTime, parses both with DATE_FORMAT_SHORT, rejects a begin later than
 * the end, writes the reformatted dates back into the request, calls OnethingcoinpayService, and
 * serializes the resulting Pagination through the shared property filter. The retry looks up the
 * business key with BizInfoDao, signs the request with SignUtils and posts it to retryUrl. Each
 * handler returns a JsonResult and turns exceptions into JsonResult.fail.
 */
package com.cyvolio.channel.api.basechannel.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.google.common.collect.Sets;
import com.cyvolio.channel.api.base.sign.dao.BizInfoDao;
import com.cyvolio.channel.api.basechannel.entity.OneThingCoinTransferRetryRequest;
import com.cyvolio.channel.api.basechannel.entity.OnethingcoinpayBiz;
import com.cyvolio.channel.api.basechannel.entity.OnethingcoinpayOrderPocketRequest;
import com.cyvolio.channel.api.basechannel.entity.OnethingcoinpayOrderQueryRequest;
import com.cyvolio.channel.api.basechannel.entity.OnethingcoinpaySelectBizItem;
import com.cyvolio.channel.api.basechannel.entity.OnethingcoinpayTransferOrderQueryRequest;
import com.cyvolio.channel.api.basechannel.jdbc.Pagination;
import com.cyvolio.channel.api.basechannel.service.OnethingcoinpayService;
import com.cyvolio.channel.api.basechannel.utils.CommonUtils;
import com.cyvolio.channel.api.entity.JsonResult;
import com.cyvolio.channel.api.util.DateUtils;
import com.cyvolio.channel.api.util.http.HttpUtils;
import com.cyvolio.channel.api.util.sign.SignUtils;

import io.swagger.annotations.ApiModelProperty;
import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;

@EnableWebMvc
@RestController
@RequestMapping("/onethingcoinpay")
public class OnethingcoinpayController {

    private static final Logger logger = LoggerFactory.getLogger(OnethingcoinpayController.class);

    @Autowired
    private OnethingcoinpayService onethingcoinpayService;
    @Autowired
    private BizInfoDao bizInfoDao;
    /**
     * The retry target comes from the onethingcoinpay.retry.url property, and a built-in default
     * is used when the property is unset.
     */
    @Value("${onethingcoinpay.retry.url:http://proxy.pay.example/oneThingCoinTransferRetry}")
    private String retryUrl;
    /**
     * Written into the version field of each retry request after the signature is computed.
     */
    private static final String VERSION="v1.0";

    /**
     * 过滤掉不需要的字段
     */
    SimplePropertyPreFilter filter = new SimplePropertyPreFilter(
            Pagination.class,
            new String[]{"totalRows", "totalPages", "result"});


    @ApiOperation("查询链克支付订单")
    @GetMapping(value = "/queryOnethingCoinPayOrder", produces = "application/json;charset=UTF-8")
    public JsonResult queryOnethingCoinPayOrder(OnethingcoinpayOrderQueryRequest onethingcoinpayOrderQueryRequest) {
        logger.info("链克订单查询接受的请求字符串：" + onethingcoinpayOrderQueryRequest.toString() + "");
        String beginTime = onethingcoinpayOrderQueryRequest.getBeginTime();
        String endTime = onethingcoinpayOrderQueryRequest.getEndTime();
        // hasText rejects null, empty and whitespace-only values, so both bounds are mandatory.
        if (!StringUtils.hasText(beginTime) || !StringUtils.hasText(endTime)) {
            return JsonResult.paramError();
        }
        //校验开始时间是否小于结束时间
        Date beginTimeDate = DateUtils.formatDateStringToDate(beginTime, DateUtils.DATE_FORMAT_SHORT);
        Date endTimeDate = DateUtils.formatDateStringToDate(endTime, DateUtils.DATE_FORMAT_SHORT);
        // A null from parsing is treated as unusable input and answered with paramError.
        if (beginTimeDate == null || endTimeDate == null) {
            return JsonResult.paramError();
        }
        // Equal dates pass, because only a begin strictly later than the end is refused; for
        // example, begin and end on the same day form a valid one-day range.
        if (beginTimeDate.getTime() > endTimeDate.getTime()) {
            return JsonResult.beginTimeOverEndTime();
        } else {
            // Formatting the parsed Date back with the same pattern hands the service both bounds
            // in that pattern's canonical form.
            String beginTimeStr = DateUtils.getDateFormat(beginTimeDate, DateUtils.DATE_FORMAT_SHORT);
            logger.info("beginTimeStr:" + beginTimeStr);
            String endTimeStr = DateUtils.getDateFormat(endTimeDate, DateUtils.DATE_FORMAT_SHORT);
            logger.info("endTimeStr:" + endTimeStr);
            onethingcoinpayOrderQueryRequest.setBeginTime(beginTimeStr);
            onethingcoinpayOrderQueryRequest.setEndTime(endTimeStr);
        }

        try {
            Pagination extOneThingCoinPayOks = onethingcoinpayService
                    .queryOnethingcoinpayOrder(onethingcoinpayOrderQueryRequest);
            // Serializing with the filter and then parsing back yields a plain JSON tree, so
            // JsonResult.success carries only the filtered fields instead of the full Pagination
            // object.
            String result = JSONObject.toJSONString(extOneThingCoinPayOks, filter);
            Object object = JSON.parse(result);
            return JsonResult.success(object);
        } catch (Exception e) {
            logger.info("queryOnethingCoinPayOrder error :{}", e.getMessage());
            return JsonResult.fail();
        }

    }

    @ApiOperation("查询链克转账订单")
    @GetMapping(value = "/queryOnethingCoinPayTransferOrder", produces = "application/json;charset=UTF-8")
    public JsonResult queryOnethingCoinPayTransferOrder(OnethingcoinpayTransferOrderQueryRequest onethingcoinpayTransferOrderQueryRequest) {

        logger.info("链克转账订单查询接受的请求字符串：" + onethingcoinpayTransferOrderQueryRequest.toString() + "");
        String beginTime = onethingcoinpayTransferOrderQueryRequest.getBeginTime();
        String endTime = onethingcoinpayTransferOrderQueryRequest.getEndTime();
        if (!StringUtils.hasText(beginTime) || !StringUtils.hasText(endTime)) {
            return JsonResult.paramError();
        }
        //校验开始时间是否小于结束时间
        Date beginTimeDate = DateUtils.formatDateStringToDate(beginTime, DateUtils.DATE_FORMAT_SHORT);
        Date endTimeDate = DateUtils.formatDateStringToDate(endTime, DateUtils.DATE_FORMAT_SHORT);
        if (beginTimeDate == null || endTimeDate == null) {
            return JsonResult.paramError();
        }
        if (beginTimeDate.getTime() > endTimeDate.getTime()) {
            return JsonResult.beginTimeOverEndTime();
        } else {
            String beginTimeStr = DateUtils.getDateFormat(beginTimeDate, DateUtils.DATE_FORMAT_SHORT);
            logger.info("beginTimeStr:" + beginTimeStr);
            String endTimeStr = DateUtils.getDateFormat(endTimeDate, DateUtils.DATE_FORMAT_SHORT);
            logger.info("endTimeStr:" + endTimeStr);
            onethingcoinpayTransferOrderQueryRequest.setBeginTime(beginTimeStr);
            onethingcoinpayTransferOrderQueryRequest.setEndTime(endTimeStr);
        }

        try {
            Pagination extOneThingCoinPayOks = onethingcoinpayService
                    .queryOnethingcoinpayTransferOrder(onethingcoinpayTransferOrderQueryRequest);
            String result = JSONObject.toJSONString(extOneThingCoinPayOks, filter);
            Object object = JSON.parse(result);
            return JsonResult.success(object);
        } catch (Exception e) {
            logger.info("queryOnethingCoinPayOrder error :{}", e.getMessage());
            return JsonResult.fail();
        }
    }


    @ApiOperation("查询链克业务账号")
    @GetMapping(value = "/queryOnethingCoinPayBiz", produces = "application/json;charset=UTF-8")
    public JsonResult queryOnethingCoinPayBiz() {
        try {
            List<OnethingcoinpayBiz> onethingcoinpayBizList = onethingcoinpayService.query();
            // Only a null list maps to noOrderFound, while an empty list is returned as a
            // successful empty result.
            if (onethingcoinpayBizList == null) {
                return JsonResult.noOrderFound();
            }
            return JsonResult.success(onethingcoinpayBizList);
        } catch (Exception e) {
            logger.info("queryOnethingCoinPayBiz error :{}", e.getMessage());
            return JsonResult.fail();
        }
    }

    @ApiOperation("查询链克业务")
    @GetMapping(value = "/queryOnethingCoinPaySelectBizItem", produces = "application/json;charset=UTF-8")
    public JsonResult queryOnethingCoinPaySelectBizItem() {
        try {
            // Follows the same null-versus-empty rule as queryOnethingCoinPayBiz.
            List<OnethingcoinpaySelectBizItem> onethingcoinpayBizList = onethingcoinpayService.querySelectItem();
            if (onethingcoinpayBizList == null) {
                return JsonResult.noOrderFound();
            }
            return JsonResult.success(onethingcoinpayBizList);
        } catch (Exception e) {
            logger.info("queryOnethingCoinPaySelectBizItem error :{}", e.getMessage());
            return JsonResult.fail();
        }
    }


    @ApiOperation("查询链克口袋明细")
    @GetMapping(value = "/queryOnethingCoinPayOrderPocket", produces = "application/json;charset=UTF-8")
    public JsonResult queryOnethingCoinPayOrderPocket(OnethingcoinpayOrderPocketRequest onethingcoinpayOrderPocketRequest) {
        logger.info("链克转账订单查询接受的请求字符串：" + onethingcoinpayOrderPocketRequest.toString() + "");
        String beginTime = onethingcoinpayOrderPocketRequest.getBeginTime();
        String endTime = onethingcoinpayOrderPocketRequest.getEndTime();
        if (!StringUtils.hasText(beginTime) || !StringUtils.hasText(endTime)) {
            return JsonResult.paramError();
        }
        //校验开始时间是否小于结束时间
        Date beginTimeDate = DateUtils.formatDateStringToDate(beginTime, DateUtils.DATE_FORMAT_SHORT);
        Date endTimeDate = DateUtils.formatDateStringToDate(endTime, DateUtils.DATE_FORMAT_SHORT);
        if (beginTimeDate == null || endTimeDate == null) {
            return JsonResult.paramError();
        }
        // isEmpty rejects null and "" but lets whitespace through. The check runs after date
        // parsing and before the range comparison, so an unparseable date or a missing account
        // both yield paramError before the dates are ordered.
        if (StringUtils.isEmpty(onethingcoinpayOrderPocketRequest.getAccount())) {
            return JsonResult.paramError();
        }
        if (beginTimeDate.getTime() > endTimeDate.getTime()) {
            return JsonResult.beginTimeOverEndTime();
        } else {
            String beginTimeStr = DateUtils.getDateFormat(beginTimeDate, DateUtils.DATE_FORMAT_SHORT);
            logger.info("beginTimeStr:" + beginTimeStr);
            String endTimeStr = DateUtils.getDateFormat(endTimeDate, DateUtils.DATE_FORMAT_SHORT);
            logger.info("endTimeStr:" + endTimeStr);
            onethingcoinpayOrderPocketRequest.setBeginTime(beginTimeStr);
            onethingcoinpayOrderPocketRequest.setEndTime(endTimeStr);
        }


        try {
            Pagination extOneThingCoinPayPockets = onethingcoinpayService
                    .queryOnethingcoinpayOrderPocket(onethingcoinpayOrderPocketRequest);
            String result = JSONObject.toJSONString(extOneThingCoinPayPockets, filter);
            Object object = JSON.parse(result);
            return JsonResult.success(object);
        } catch (Exception e) {
            logger.info("queryOnethingCoinPayOrder error :{}", e.getMessage());
            return JsonResult.fail();
        }

    }


    @ApiModelProperty("链克转账重试")
    @GetMapping(value = "/oneThingCoinTransferRetry", produces = "application/json;charset=UTF-8")
    public JsonResult oneThingCoinTransferRetry(OneThingCoinTransferRetryRequest oneThingCoinTransferRetryRequest) {
        Map<String, String> map = new HashMap<>();
        // The empty HashMap is replaced at once, and the signing input is the map converted from
        // the request object.
        map = CommonUtils.convertObjectToMap(oneThingCoinTransferRetryRequest);
        try {
            String bizKey = bizInfoDao.findBizKey(oneThingCoinTransferRetryRequest.getBizNo());
            // The key is looked up by bizNo, and any "signMsg" entry is excluded so that a
            // signature already present on the request does not feed into the new one.
            String signed = SignUtils.sign(map, Sets.newHashSet("signMsg"), bizKey, "UTF-8", true);
            logger.info("oneThingCoinTransferRetry sign{}", signed);
            // signMsg and version are set only after signing, and createParam then builds the
            // outgoing parameters from the updated object, so both fields are sent.
            oneThingCoinTransferRetryRequest.setSignMsg(signed);
            oneThingCoinTransferRetryRequest.setVersion(VERSION);
            String parms = CommonUtils.createParam(oneThingCoinTransferRetryRequest);
            logger.info("oneThingCoinTransferRetry parms:{}", parms);
            // Posts with UTF-8 and a timeout argument of 6000. Any exception from the key lookup,
            // the signing or this post is caught below and answered with JsonResult.fail.
            String response = HttpUtils.post(retryUrl, parms, "UTF-8", 6000);
            logger.info(" oneThingCoinTransferRetry reponse:{}", response);

            return JsonResult.success(response);
        } catch (Exception e) {
            logger.info("queryOnethingCoinPayOrder error :{}", e.getMessage());
            return JsonResult.fail();
        }

    }
}
