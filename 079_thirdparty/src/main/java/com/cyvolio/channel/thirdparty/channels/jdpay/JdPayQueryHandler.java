/*
 * Queries an order's status from the JD payment gateway and turns the answer into a QueryResponse.
 * orderQuery calls sendQuery, which takes the merchant number from the request's extra JSON and
 * the keys and URL from configMap. It then uses JdPayQueryHelper to build an encrypted, signed
 * request, POST it, and verify and decrypt the reply. The first trade record returned is mapped by
 * its trade status to a success, processing or failure response. Any exception on this path is
 * logged and reported as a failed query instead of being thrown.
 */
package com.cyvolio.channel.thirdparty.channels.jdpay;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.cyvolio.channel.thirdparty.annotation.PayTypeQueryHandler;
import com.cyvolio.channel.thirdparty.channels.AbstractQueryHandler;
import com.cyvolio.channel.thirdparty.channels.jdpay.constants.JdPayTradeResponseStatus;
import com.cyvolio.channel.thirdparty.channels.jdpay.vo.JdPayQueryResponseData;
import com.cyvolio.channel.thirdparty.vo.QueryRequest;
import com.cyvolio.channel.thirdparty.vo.QueryResponse;

import java.util.Arrays;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 京东支付订单查询处理器.
 */
@PayTypeQueryHandler(payType = "JD", groupId = "gateway_jdpay", desc = "京东支付")
public class JdPayQueryHandler extends AbstractQueryHandler {

    private static final Logger logger = LoggerFactory.getLogger(JdPayQueryHandler.class);

    /**
     * querySuccess is false in two cases: when no trade record could be obtained, and when
     * anything on the query path throws, such as an HTTP error, a failed signature check or a
     * decryption error. In the second case errMsg carries the exception message.
     */
    @Override
    public QueryResponse orderQuery(QueryRequest request, Map<String, String> configMap) {
        try {
            JdPayQueryResponseData responseData = sendQuery(request, configMap);
            if (responseData == null) {
                QueryResponse response = new QueryResponse();
                response.setQuerySuccess(false);
                response.setOrderPaid(false);
                response.setErrMsg("查询失败!");
                return response;
            }

            return processQueryResponse(request, configMap, responseData);

        } catch (Exception e) {
            // The request is logged in its own try so that a serialization failure here cannot
            // replace the original exception, which is still logged below.
            try {
                ObjectMapper mapper = new ObjectMapper();
                // 配置中含有密钥，只记录配置项名称
                logger.error("orderQuery... request: {}, configMap keys: {}", mapper.writeValueAsString(request),
                        configMap == null ? null : configMap.keySet());
            } catch (JsonProcessingException e1) {
                // ignored
            }

            logger.error("orderQuery... caught exception when query order! error: " + e.getMessage(), e);

            QueryResponse response = new QueryResponse();
            response.setQuerySuccess(false);
            response.setOrderPaid(false);
            response.setErrMsg("查询失败，错误：" + e.getMessage());
            return response;
        }
    }

    /**
     * 发送查询请求并且解析数据到JdPayQueryResponseData对象
     */
    private static JdPayQueryResponseData sendQuery(QueryRequest request, Map<String, String> configMap) throws Exception {
        // getMerchantNum yields null when extraJson lacks a non-blank merchantNum or cannot be
        // parsed, and that null goes into the request unchanged.
        String xunleiPayId = request.getXunleiPayId(); // 迅雷平台的订单编号

        // 从extraJson中读取商户编号merchantNum
        String merchantNum = getMerchantNum(request);

        // One DES key both encrypts the outgoing data and decrypts the reply. Both RSA keys are
        // read from files whose paths sit in configMap: the private key signs the request and the
        // public key verifies the response.
        String merchantDesKey = JdPayQueryHelper.getMerchantDesKey(configMap); // 商户的DES密钥
        String merchantRsaPrivateKey = JdPayQueryHelper.getMerchantRsaPrivateKey(configMap); // 商户的RSA私钥

        // 响应回来需要验签
        String merchantRsaPublicKey = JdPayQueryHelper.getMerchantRsaPublicKey(configMap); // 商户的RSA公钥

        // 构建请求字符串
        String jsonRequest = JdPayQueryHelper.buildRequest(merchantDesKey, merchantRsaPrivateKey, merchantNum,
                xunleiPayId);

        // 查询url
        String orderQueryUrl = JdPayQueryHelper.getOrderQueryUrl(configMap);

        // 发送POST请求
        String jsonResponse = JdPayQueryHelper.doHttpPostWithJsonBody(orderQueryUrl, jsonRequest);

        // 解析响应
        JdPayQueryResponseData[] datas = JdPayQueryHelper.parseResponseString(jsonResponse, merchantRsaPublicKey,
                merchantDesKey);

        // datas is null when the gateway reports a non-zero resultCode, and an empty array means
        // the decrypted payload held no records. Both cases end as a failed query in orderQuery.
        if (datas == null || datas.length == 0) {
            logger.error("sendQuery... no data found after parse response! xunleiPayId: {}, jsonRequest: {}, jsonResponse: {}",
                    xunleiPayId, jsonRequest, jsonResponse);
            return null;
        }

        // 实际上只查询一个交易单号，返回的却是交易数据的集合
        if (datas.length == 1) {
            JdPayQueryResponseData data = datas[0];
            if (logger.isDebugEnabled()) {
                logger.debug(
                        "sendQuery... parse data success! xunleiPayId: {}, jsonRequest: {}, jsonResponse: {}, data: {}",
                        request.getXunleiPayId(), jsonRequest, jsonResponse, data);
            }
            return data;
        }

        // 查多了一个单神马的，取第一个
        JdPayQueryResponseData data = datas[0];
        // When several records come back, only the first is used, and the full list is logged at
        // warn level so the others can be inspected.
        logger.warn(
                "sendQuery...  parse data success, but found more than one data!  xunleiPayId: {}, jsonRequest: {}, jsonResponse: {}, datas: {}",
                request.getXunleiPayId(), jsonRequest, jsonResponse, Arrays.toString(datas));
        return data;
    }

    /**
     * 除了错误码result_code（非0就代表访问查询接口失败）之外，还会返回交易状态码trade_status，根据这个状态码判断订单的情况
     */
    private static QueryResponse processQueryResponse(QueryRequest request, Map<String, String> configMap,
                                                      JdPayQueryResponseData responseData) {

        // Only the trade status decides the outcome here, because resultCode was already checked
        // during parsing. SUCCESS and PROCESSING get their own handlers, and every other status
        // falls through to processFailResponse.
        String tradeStatus = responseData.getTradeStatus();// 从这里面拿状态码，判断订单情况

        JdPayTradeResponseStatus tradeResponseStatusByCode = JdPayTradeResponseStatus
                .getTradeResponseStatusByCode(tradeStatus);

        if (tradeResponseStatusByCode.equals(JdPayTradeResponseStatus.SUCCESS)) {// 状态：交易成功
            return processSuccessResponse(request, configMap, responseData);
        }

        if (tradeResponseStatusByCode.equals(JdPayTradeResponseStatus.PROCESSING)) {// 状态：交易中
            return processProcessingResponse(request, configMap, responseData);
        }

        return processFailResponse(request, configMap, responseData);
    }

    private static QueryResponse processSuccessResponse(QueryRequest request, Map<String, String> configMap,
                                                        JdPayQueryResponseData responseData) {

        // Amounts are compared as exact ints with no tolerance. For example, orderAmt 1000 against
        // tradeAmount 999 gives querySuccess true but orderPaid and paidNoProblem false.
        int tradeAmount = responseData.getTradeAmount();
        int orderAmt = request.getOrderAmt();

        if (orderAmt != tradeAmount) {
            QueryResponse response = new QueryResponse();
            response.setQuerySuccess(true);
            response.setPaidNoProblem(false);
            response.setOrderPaid(false);
            response.setErrMsg("支付金额不匹配");
            return response;
        }

        QueryResponse response = new QueryResponse();

        response.setErrMsg("支付成功");
        response.setPaidNoProblem(true);
        response.setOrderPaid(true);
        response.setQuerySuccess(true);
        response.setOrderAmt(orderAmt); // 将金额设置进去

        // A fee is set only on this fully paid branch, using the order amount and the configMap
        // entry named by RATE_OF_CHARGE.
        int fareAmt = getFareAmt(configMap, orderAmt, JdPayQueryHelper.RATE_OF_CHARGE); // 在配置文件里面设置费率,算出手续费
        response.setFeeAmt(fareAmt); // 返回手续费

        return response;
    }

    /**
     * Reached for any status other than SUCCESS or PROCESSING. The query itself counts as
     * successful and only the order is unpaid; errMsg carries the raw status code with its enum
     * message.
     */
    private static QueryResponse processFailResponse(QueryRequest request, Map<String, String> configMap,
                                                     JdPayQueryResponseData responseData) {
        QueryResponse response = new QueryResponse();

        response.setOrderPaid(false);
        response.setQuerySuccess(true);

        String tradeStatus = responseData.getTradeStatus();
        JdPayTradeResponseStatus tradeResponseStatusByCode = JdPayTradeResponseStatus
                .getTradeResponseStatusByCode(tradeStatus);

        response.setErrMsg("返回错误码：" + responseData.getTradeStatus() + "，错误消息："
                + tradeResponseStatusByCode.getMessage());

        return response;
    }

    /**
     * The result has the same flags as a failure, unpaid with querySuccess true, so only errMsg,
     * which calls the order in progress, tells the two apart.
     */
    private static QueryResponse processProcessingResponse(QueryRequest request, Map<String, String> configMap,
                                                           JdPayQueryResponseData responseData) {
        QueryResponse response = new QueryResponse();

        response.setOrderPaid(false);
        response.setQuerySuccess(true);

        String tradeStatus = responseData.getTradeStatus();
        JdPayTradeResponseStatus tradeResponseStatusByCode = JdPayTradeResponseStatus
                .getTradeResponseStatusByCode(tradeStatus);

        response.setErrMsg("订单处理中, 状态码：" + responseData.getTradeStatus()
                + "，状态消息：" + tradeResponseStatusByCode.getMessage());

        return response;
    }

    private static String getMerchantNum(QueryRequest request) {
        String extraJson = request.getExtraJson();
        return JdPayQueryHelper.getMerchantNum(extraJson);
    }

}
