/*
 * Queries the arsoft channel for one order: posts merchant id, order id and a Unix-seconds
 * timestamp, signed by createToken with the configured key, then reads a JSON reply. Status "0"
 * means paid, and the amount is taken from the request. Any other status is a completed query for
 * an unpaid order. Exceptions are only logged.
 */
package com.cyvolio.channel.thirdparty.channels.arsoft;

import com.cyvolio.channel.thirdparty.annotation.PayTypeQueryHandler;
import com.cyvolio.channel.thirdparty.channels.AbstractQueryHandler;
import com.cyvolio.channel.thirdparty.vo.QueryRequest;
import com.cyvolio.channel.thirdparty.vo.QueryResponse;
import com.cyvolio.xlcommons.util.Json.JsonLibUtil;
import com.cyvolio.xlcommons.util.MD5.Md5Encrypt;
import com.cyvolio.xlcommons.util.http.HttpClientUtil;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@PayTypeQueryHandler(groupId = "gateway_arsoft", payType = { "AS" }, desc = "优易付查询接口")
public class ExtArsoftPayQueryHandler extends AbstractQueryHandler {

    private static final Logger logger = LoggerFactory.getLogger(ExtArsoftPayQueryHandler.class);

    @Override
    public QueryResponse orderQuery(QueryRequest request, Map<String, String> configMap) {
        QueryResponse response = new QueryResponse();
        try {
            // TreeMap keeps keys sorted, which fixes the order createToken concatenates them in.
            Map<String, String> params = new TreeMap<String, String>();
            String orderId = request.getXunleiPayId();
            params.put(ArsoftHandlerHelper.Merc_Id.getName(), configMap.get(ArsoftHandlerHelper.Merc_Id.getName()));
            params.put(ArsoftHandlerHelper.APP_OID.getName(), orderId);
            // Seconds since the epoch as a decimal string.
            params.put(ArsoftHandlerHelper.Time.getName(), (System.currentTimeMillis() / 1000) + "");
            // createToken runs before the sign entry exists; it adds the key temporarily and
            // removes it again.
            params.put(ArsoftHandlerHelper.Sign.getName(),
                    createToken(params, configMap.get(ArsoftHandlerHelper.Key.getName())));

            // 日志中不输出密钥
            Map<String, String> logParams = new TreeMap<String, String>(params);
            logParams.remove(ArsoftHandlerHelper.Key.getName());
            logger.info("send params is {}", logParams);
            // The post target comes from configMap, not a constant.
            String result = HttpClientUtil.doPost(configMap.get(ArsoftHandlerHelper.Query_Pay.getName()), params, null,
                    null);
            logger.info("the result is {}", result);

            Map<String, Object> map = JsonLibUtil.jsonToMap(result);
            // Concatenation turns a missing status into "null", which is treated as unpaid.
            String status = map.get("status") + "";
            String message = map.get("msg") + "";
            if ("0".equals(status)) {
                response.setOrderPaid(true);
                response.setQuerySuccess(true);
                response.setErrMsg("支付成功");
                response.setChannelOrderId("");
                // The channel reply carries no amount here, so the request amount is used and no
                // channel order id is set.
                response.setOrderAmt(request.getOrderAmt());
            } else {
                response.setOrderPaid(false);
                response.setQuerySuccess(true);
                response.setErrMsg("返回状态： " + message);
            }
        } catch (Exception e) {
            // Only logs; the response goes back without any of the flags set above.
            logger.error("unknow error!", e);
        }

        return response;
    }

    /**
     * 
     * 功能描述：生成安全令牌；
     * 
     * @param params
     * @param keySecret
     * @return
     */
    public static String createToken(Map<String, String> params, String keySecret) {
        // E.g. entries a=1, b=2 and key k under the name key give "a=1&b=2&key=k", MD5-hashed and
        // lowercased.
        StringBuffer str = new StringBuffer();
        params.put(ArsoftHandlerHelper.Key.getName(), keySecret);
        Set<String> set = params.keySet();
        for (String key : set) {
            // Skips a key named "sign" and empty values, so they never enter the hash.
            if (!"sign".equals(key) && !StringUtils.isEmpty(params.get(key))) {
                str.append(key).append("=").append(params.get(key)).append("&"); // 拼接字符串
            }
        }
        // Removes the key again so the caller's map is sent without it.
        params.remove(ArsoftHandlerHelper.Key.getName());
        // Drops the trailing "&"; with no appended pairs the builder is empty and this throws
        // StringIndexOutOfBoundsException.
        String newStr = str.substring(0, str.length() - 1);
        logger.debug("before encode the string length is {}", newStr.length());
        return Md5Encrypt.encode(newStr, "UTF-8").toLowerCase();
    }
}
