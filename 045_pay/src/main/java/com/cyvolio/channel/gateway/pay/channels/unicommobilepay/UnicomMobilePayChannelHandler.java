/*
 * Handles the Unicom mobile short-code pay channel. validateSpecialParams checks the request in
 * turn: the fixed amount, a valid Unicom number, monthly and daily counters read from the order
 * tables, and then the lists in isInBlackList. It returns a failure result at the first failing
 * check, or null when all pass. generateChannelResult calls checkByNow, which asks Unicom whether
 * the phone may order; when the request's other1 extra parameter is "xllt", it also fetches a
 * signed trade number from the fee URL into a fresh UnicomMobilePayChannelData. On success that
 * number is written to the pay order with status W, and dealResult builds the reply in the old or
 * new shape.
 */
package com.cyvolio.channel.gateway.pay.channels.unicommobilepay;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.cyvolio.channel.db.dao.PayOrderDAO;
import com.cyvolio.channel.db.dao.PayOrderOkDAO;
import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;
import com.cyvolio.channel.gateway.common.result.DirectSDKPayResult;
import com.cyvolio.channel.gateway.common.utils.HttpUtils;
import com.cyvolio.channel.gateway.common.utils.StringUtils;
import com.cyvolio.channel.gateway.common.utils.UrlUtils;
import com.cyvolio.channel.gateway.pay.annotation.PayType;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelHandler;
import com.cyvolio.channel.gateway.pay.pojo.UnitedPayRequest;
import com.cyvolio.xlcommons.util.Date.DateUtil;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 联通手机 短代点播处理类
 * 
 */
@Component
@PayType(value = "LT", desc = "赞成联通手机点播")
public class UnicomMobilePayChannelHandler extends AbstractChannelHandler<DirectSDKPayResult> {

    private static final Logger logger = LoggerFactory.getLogger(UnicomMobilePayChannelHandler.class);

    /**
     * Source of every URL, key, svcid, limit and list used in this handler; each value is fetched
     * through channelInfo at the point of use and not kept in a field here.
     */
    @Autowired
    private UnicomMobilePayChannelInfo channelInfo;

    @Autowired
    private PayOrderOkDAO payOrderOkDAO;

    @Autowired
    private PayOrderDAO payOrderDAO;

    @Override
    public DirectSDKPayResult generateChannelResult(UnitedPayRequest unitedPayRequest) {

        UnicomMobilePayChannelData channelData = new UnicomMobilePayChannelData();

        DirectSDKPayResult result;
        try {

            // Any non-null result from checkByNow is a failure reply and is returned before the
            // pay order is touched; only a null lets the order update run.
            if ((result = checkByNow(unitedPayRequest, channelData)) != null) {
                logger.debug("checkByNow: {}", result);
                return result;
            }

            // 生成的订单号(outTradeNo)更新至订单中心
            payOrderDAO.updatePayOrderStatusAndChannelId(unitedPayRequest.getXunleiPayId(), "W", channelData.getOutTradeNo());
            logger.debug("updatePayOrderStatusAndChannelId: {}", channelData.getOutTradeNo());

            // Reached only after checkByNow returned null. On the old path outTradeNo was never
            // set, so null is passed both to the DAO update above and to dealResult.
            result = dealResult(InterfaceReqResult.SUCCESS, unitedPayRequest, channelData.getOutTradeNo());
            logger.debug("generateChannelResult, result: {}, errCode: {}, errMsg: {}", result.getPayresult(), result.getErrcode(), result.getErrmsg());
            return result;
        } catch (IOException e) {
            logger.error("post data error", e);
            String errMsg = "request unicom phone check error!";
            return generatePayResult(UnicomMobileResponseCode.RTN1, errMsg);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return generatePayResult(UnicomMobileResponseCode.RTN1, e.getMessage());
        }

    }

    /**
     * Picks the reply shape by the same other1 == "xllt" switch as checkByNow. The new shape is an
     * UnicomMobilePayResult that carries outTradeNo, with empty strings in the three middle slots.
     * The old shape is a DirectSDKPayResult with nulls there and no trade number. Both use RTN0000
     * and the status passed in.
     */
    private DirectSDKPayResult dealResult(InterfaceReqResult interfaceReqResult, UnitedPayRequest request, String outTradeNo) {

        if ("xllt".equals(request.getExtraParam(UnicomMobilePayUtil.EXTRA_PARAM_OTHER1))) {
            return new UnicomMobilePayResult(interfaceReqResult, UnicomMobileResponseCode.RTN0000.getCode(), "", "", "", outTradeNo);
        } else {
            DirectSDKPayResult directSDKPayResult = new DirectSDKPayResult(interfaceReqResult, UnicomMobileResponseCode.RTN0000.getCode(), null, null, null);
            logger.warn("requesting the old api! result: {}", directSDKPayResult);
            return directSDKPayResult;
        }

    }

    /**
     * Both overloads build a FAIL result through UnicomMobilePayUtil. This one takes a code from
     * the UnicomMobileResponseCode enum; the String overload below passes codes reported by the
     * fee server through as they are.
     */
    private DirectSDKPayResult generatePayResult(UnicomMobileResponseCode responseCode, String errMsg) {
        return UnicomMobilePayUtil.generatePayResult(InterfaceReqResult.FAIL, responseCode, errMsg);
    }

    private DirectSDKPayResult generatePayResult(String errorCode, String errMsg) {
        return UnicomMobilePayUtil.generatePayResult(InterfaceReqResult.FAIL, errorCode, errMsg);
    }

    /**
     * Returns null when the phone may order and a failure result otherwise; callers treat null as
     * go-ahead. On the new path it also stores the fee server's outTradeNo in channelData, its
     * only output besides the return value.
     */
    private DirectSDKPayResult checkByNow(UnitedPayRequest request, UnicomMobilePayChannelData channelData) throws IOException {

        // 手机号
        String phone = request.getExtraParam(UnicomMobilePayUtil.EXTRA_PARAM_PHONE);
        // 配置的SVCID(每个手机点播网址固定的ID)
        String svcid = channelInfo.getConfigValue(UnicomMobilePayChannelInfo.SVCID);
        // 查询网址
        String url = channelInfo.getConfigValue(UnicomMobilePayChannelInfo.WOW_QUERY_URL);
        String other1 = request.getExtraParam(UnicomMobilePayUtil.EXTRA_PARAM_OTHER1);

        // 参数
        Map<String, String> parameterMap = new HashMap<String, String>();

        // Any value in other1 other than exactly "xllt", including null, selects the old path.
        // That path makes one form POST of Svcid and Phone_number to WOW_QUERY_URL, with the same
        // two timeout arguments as the new path.
        if (!"xllt".equals(other1)) {
            logger.warn("requesting the old api!");
            // 发送http请求
            logger.info("sending request, url: {}, Svcid: {}, Phone_number: {}", url, svcid, phone);
            parameterMap.put("Svcid", svcid);
            parameterMap.put("Phone_number", phone);
            String response = HttpUtils.doPost(url, parameterMap, 15000, 30000);
            logger.info("response: {}", response);
            // Because the constant comes first in the comparison, a null response counts as a
            // refusal (RTN1004) rather than raising an exception.
            if (!"OK".equalsIgnoreCase(response)) {
                String errMsg = "according to WowCheck,mobile[" + phone + "] was not allowed to order! " + "Errmsg is :[" + response + "]";
                return generatePayResult(UnicomMobileResponseCode.RTN1004, errMsg);
            }
        } else {
            // new api
            String svcidNew = channelInfo.getConfigValue(UnicomMobilePayChannelInfo.SVCID);
            // The new path posts the same two parameters as the old one, but to the url entry
            // instead of WOW_QUERY_URL, and then goes on to the fee request.
            parameterMap.put("Svcid", svcidNew);
            parameterMap.put("Phone_number", phone);

            // 发送http请求
            logger.info("sending request, url: {}, Svcid: {}, Phone_number: {}", channelInfo.getConfigValue(UnicomMobilePayChannelInfo.URL), svcidNew, phone);
            String response = HttpUtils.doPost(channelInfo.getConfigValue(UnicomMobilePayChannelInfo.URL), parameterMap, 15000, 30000);
            logger.info("URL: {}, response: {}", channelInfo.getConfigValue(UnicomMobilePayChannelInfo.URL), response);
            // As on the old path, the whole response must equal "OK", ignoring case. A null
            // response throws here, and the caller maps that to RTN1.
            if (!response.equalsIgnoreCase("OK")) {
                String errMsg = "according to WowCheck,mobile[" + phone + "] was not allowed to order!Errmg is :[" + response + "]";
                logger.error(errMsg);
                return generatePayResult(UnicomMobileResponseCode.RTN1004, errMsg);
            }

            // A TreeMap iterates in sorted key order, so createToken receives paymentUser, pid and
            // svcid in that order whatever the insertion order. sign is put only after its token
            // has been computed from the map, so it is not part of its own input, but it does end
            // up in the query string.
            Map<String, String> map = new TreeMap<String, String>();
            map.put("pid", channelInfo.getConfigValue(UnicomMobilePayChannelInfo.PID));
            map.put("svcid", channelInfo.getConfigValue(UnicomMobilePayChannelInfo.SVCID));
            map.put("paymentUser", phone);
            map.put("sign", UnicomMobilePayUtil.createToken(map, channelInfo.getConfigValue(UnicomMobilePayChannelInfo.KEY)));

            String feeUrl = channelInfo.getConfigValue(UnicomMobilePayChannelInfo.FEE_URL);
            String params = UrlUtils.buildUrlParams(map, "UTF-8");
            StringBuilder builder = new StringBuilder();
            builder.append(feeUrl);
            // When fee_url already carries a query string, the parameters are appended after "&",
            // otherwise after "?", so any configured query parameters are kept.
            if(feeUrl.contains("?")){
                builder.append("&");
                builder.append(params);
            }else{
                builder.append("?");
                builder.append(params);
            }
            String feeUrlFinal = builder.toString();
            logger.info("feeUrl: {}, params: {}, feeUrlFinal: {}", feeUrl, params, feeUrlFinal);
            String rs = HttpUtils.doGet(feeUrlFinal);

            logger.info("rs: {}", rs);
            ObjectMapper mapper = new ObjectMapper();

            // The reply must be a JSON object. Numbers stay Java numbers, so a numeric resultCode
            // 0 and a string "0" both become "0" after the concatenation below, and a missing key
            // concatenates to the text null.
            Map<String, Object> result = mapper.readValue(rs, Map.class);
            String resultCode = result.get("resultCode") + "";
            String outTradeNo = result.get("outTradeNo") + "";
            // outTradeNo is stored before resultCode is checked, so channelData holds it even when
            // the reply is a failure, and holds the text null when the key is absent.
            channelData.setOutTradeNo(outTradeNo);

            logger.info("resultCode: {}", resultCode);
            // A missing resultCode is treated as failure. The errorCode text becomes the result
            // code and errorDesc goes into the message; when errorCode is missing too, the message
            // falls back to a fixed text.
            if (result.get("resultCode") == null) {// 失败
                String errorCode = result.get("errorCode") + "";
                String errorDesc = result.get("errorDesc") + "";
                String errMsg;
                if (result.get("errorCode") != null) {
                    errMsg = "according to fee url, errorCode: " + errorCode + ", errorDesc: " + errorDesc;
                } else {
                    errMsg = "Unknow error!";
                }
                logger.error("request fee url error! errorCode: {}, errorDesc: {}", errorCode, errorDesc);
                return generatePayResult(errorCode, errMsg);
            } else {// 成功
                // When resultCode is present, only "0" means success; any other value, for example
                // "1", is returned as the code, with resultDescription in the message.
                if (!"0".equals(resultCode)) {
                    String resultDescription = result.get("resultDescription") + "";
                    String errMsg = "according to fee url, resultCode: " + resultCode + ", resultDescription: " + resultDescription;
                    logger.error("request fee url error! resultCode: {}, resultDescription: {}", resultCode, resultDescription);
                    return generatePayResult(resultCode, errMsg);
                }
            }

        }

        // Reached by the old path after an OK reply, and by the new path after an OK reply
        // followed by resultCode 0.
        return null;
    }

    /**
     * 黑名单过滤
     */
    private DirectSDKPayResult isInBlackList(UnitedPayRequest request) {
        // The lists are checked in a fixed order: mobile, client IP, the area code that
        // getAreaCodeFromMb derives from the phone, and then user name. The first match returns
        // RTN1002, and each list is fetched through getConfigValue on every call.
        String phone = request.getExtraParam(UnicomMobilePayUtil.EXTRA_PARAM_PHONE);
        String userName = request.getUserShow();
        String clientIp = request.getClientIp();
        String areaCode = UnicomMobilePayUtil.getAreaCodeFromMb(phone);
        // 手机号黑名单
        if (UnicomMobilePayUtil.isInList(phone, channelInfo.getConfigValue(UnicomMobilePayChannelInfo.MOBILE_BLACK_LIST))) {
            String errMsg = "according to mobileBlackList,mobile[" + phone + "] does not allow to order!";
            return generatePayResult(UnicomMobileResponseCode.RTN1002, errMsg);
        }
        // IP黑名单
        logger.debug("isInBlackList iplist: {}", channelInfo.getConfigValue(UnicomMobilePayChannelInfo.IP_BLACK_LIST));
        if (UnicomMobilePayUtil.isInList(clientIp, channelInfo.getConfigValue(UnicomMobilePayChannelInfo.IP_BLACK_LIST))) {
            String errMsg = "according to ipblackList,ip[" + clientIp + "] does not allow to order!";
            return generatePayResult(UnicomMobileResponseCode.RTN1002, errMsg);
        }
        // 受限制地区
        if (UnicomMobilePayUtil.isInList(areaCode, channelInfo.getConfigValue(UnicomMobilePayChannelInfo.FORBIDDEN_AREA_LIST))) {
            String errMsg = "according to forbiddenAreaList,area[" + areaCode + "] of mobile[" + phone + "] does not allow to order!";
            return generatePayResult(UnicomMobileResponseCode.RTN1002, errMsg);
        }
        // 用户黑名单
        if (UnicomMobilePayUtil.isInList(userName, channelInfo.getConfigValue(UnicomMobilePayChannelInfo.USER_BLACK_LIST))) {
            String errMsg = "according to userBlackList,user[" + userName + "] does not allow to order!";
            return generatePayResult(UnicomMobileResponseCode.RTN1002, errMsg);
        }
        return null;
    }

    @Override
    public DirectSDKPayResult validateSpecialParams(UnitedPayRequest request) {
        // Each check returns at its first failure, so later counters are not queried once an
        // earlier check has failed. Null means every check passed; the blacklist step runs last.
        logger.debug("validateSpecialParams unitedPayRequest: {}", request);
        logger.debug("validateSpecialParams unitedPayRequest.map: {}", request.getExtraParamsMap());

        String orderIp = request.getClientIp();
        logger.info("orderIp:{}", orderIp);

        int orderAmt = request.getOrderAmt();// 单位：分
        // 金额须与配置的应付金额一致
        if (orderAmt != channelInfo.getPayFee().intValue()) {
            logger.error("orderAmt:{}, does not fixed to properties:{}", orderAmt, channelInfo.getConfigValue(UnicomMobilePayChannelInfo.PAY_FEE));
            String errMsg = "orderamt is fixed to 2500! (25 RMB)";
            return generatePayResult(UnicomMobileResponseCode.RTN5, errMsg);
        }

        String mobile = request.getExtraParam(UnicomMobilePayUtil.EXTRA_PARAM_PHONE);
        if (StringUtils.isAnyNullOrEmpty(mobile) || !UnicomMobilePayUtil.isLTMobile(channelInfo, mobile)) {
            String errMsg = "param named [phone] can not be null or is not valid!";
            return generatePayResult(UnicomMobileResponseCode.RTN1001, errMsg);
        }

        String bizNo = request.getBizNo();
        String xunleiId = request.getXunleiId();

        // This window runs from DateUtil.getFirstDateOfMonth() to the current moment and is shared
        // by the three monthly checks below.
        Date fromDate = DateUtil.getFirstDateOfMonth();
        Date toDate = new Date();
        logger.debug("bizNo: {}, xunleiId: {}, fromDate: {}, toDate: {}", bizNo, xunleiId, fromDate, toDate);

        // 手机号码每月成功下单次数检查
        int countByPhoneBizNoAndDate = payOrderOkDAO.getCountByPhoneBizNoAndDate(mobile, bizNo, fromDate, toDate);
        // Refuses once the phone's successful orders this month reach the limit: with a limit of
        // 2, counts of 0 and 1 pass and a count of 2 gets RTN1006.
        if (countByPhoneBizNoAndDate >= channelInfo.getOkOrderMobileMonthlyLimit()) {
            String errMsg = "mobile  [" + mobile + "] can only charge " + channelInfo.getConfigValue(UnicomMobilePayChannelInfo.OK_ORDER_MOBILE_MONTHLY_LIMIT) + " a month!";
            logger.info("mobile:{} pay times:{} exceed success times of month", mobile, countByPhoneBizNoAndDate);
            return generatePayResult(UnicomMobileResponseCode.RTN1006, errMsg);
        }

        // 消费总金额检查
        int sumAmountOfMonth = payOrderOkDAO.getSumPayAmountByXunleiIdBizNoAndDate(xunleiId, bizNo, fromDate, toDate);
        // The sum includes the current order. With a limit of 10000 fen and 7500 already paid, a
        // 2500 order gives exactly 10000 and passes; any further order would exceed the limit and
        // get RTN1007.
        if (sumAmountOfMonth + orderAmt > channelInfo.getOkOrderAmountAccountMonthlyLimitFen()) {
            logger.info("account:{} exceed amount:{} every month", xunleiId, sumAmountOfMonth + orderAmt);
            String errMsg = "xunleiId[" + xunleiId + "] total success amount [" + sumAmountOfMonth + "] must under [" + channelInfo.getConfigValue(UnicomMobilePayChannelInfo.OK_ORDER_AMOUNT_ACCOUNT_MONTHLY_LIMIT_FEN) + "] in a month!";
            return generatePayResult(UnicomMobileResponseCode.RTN1007, errMsg);
        }

        // 用户每日下单请求次数检查
        Date beginTime = DateUtil.getZeroTime(new Date());
        Date endTime = DateUtil.getLastTime(new Date());
        // Counts order requests between the start and end of the current day. The comparison below
        // is strict, so with a limit of 5 a count of 5 still passes and 6 gets RTN1005, while the
        // monthly checks refuse as soon as the limit is reached.
        int countOfOrderRequest = payOrderDAO.getCountOfOrderRequestByXunleiIdBizNoAndDate(xunleiId, bizNo, beginTime, endTime);
        if (countOfOrderRequest > channelInfo.getOrderAccountDailyLimit()) {
            logger.info("xunleiId:{} pay times:{} exceed success times of month", xunleiId, countOfOrderRequest);
            String errMsg = "xunleiId[" + xunleiId + "] can only order [" + channelInfo.getConfigValue(UnicomMobilePayChannelInfo.ORDER_ACCOUNT_DAILY_LIMIT) + "] times every 24 hours";
            return generatePayResult(UnicomMobileResponseCode.RTN1005, errMsg);
        }

        // 用户每月成功下单次数检查
        int countOrderOk = payOrderOkDAO.getCountByXunleiIdBizNoAndDate(xunleiId, bizNo, fromDate, toDate);
        // Uses the same reach-the-limit rule as the mobile check, but counts by account and bizNo,
        // and refuses with RTN1008.
        if (countOrderOk >= channelInfo.getOkOrderAccountMonthlyLimit()) {
            String errMsg = "xunleiid  [" + xunleiId + "] can only charge [" + channelInfo.getConfigValue(UnicomMobilePayChannelInfo.OK_ORDER_ACCOUNT_MONTHLY_LIMIT) + "] a month!";
            return generatePayResult(UnicomMobileResponseCode.RTN1008, errMsg);
        }

        // 黑名单检查
        DirectSDKPayResult inBlackList = isInBlackList(request);
        if (inBlackList != null) {
            logger.debug("inBlackList not null, code: {}, message: {}", inBlackList.getCode(), inBlackList.getMsg());
            return inBlackList;
        }

        return null;
    }

}
