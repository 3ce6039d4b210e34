/*
 * Static helpers for the card-payment channel: they read the card number from an order's extra
 * JSON, build the signed single-order query URL, compute the channel fee and strip a UTF-8 BOM.
 * The string constants are the configMap keys these helpers read.
 */
package com.cyvolio.channel.thirdparty.channels.thcardpay;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvolio.channel.thirdparty.vo.QueryRequest;
import com.cyvolio.xlcommons.util.MD5.Md5Encrypt;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ThcardPayUtil {


    private static final Logger logger = LoggerFactory.getLogger(ThcardPayUtil.class);

    public static final String USER_NAME = "user_name";
    public static final String SIGNLE_QUERY_URL = "single_query_url";
    public static final String KEY = "key";
    public static final String FEE_RATE = "fee_rate";

    /**
     * Returns the "ka_hao" value; if parsing yields no object, it logs and returns null, and a
     * parsed object without the key also gives null, but without logging.
     */
    public static String getOrderCardNo(String extraJson) {
        JSONObject jsonObj = JSON.parseObject(extraJson);
        if (null != jsonObj) {
            return jsonObj.getString("ka_hao");
        }

        logger.error("No ka_hao found in extraJson:{}", extraJson);
        return null;
    }


    public static String createSingleQueryUrl(QueryRequest request, Map<String, String> configMap) {
        StringBuilder content = new StringBuilder("");
        content.append("userName=").append(configMap.get(USER_NAME)).
                append("&orderNum=").append(request.getXunleiPayId());

        // The signature is the MD5 of the query string, then "||", then the configured key, e.g.
        // "userName=u&orderNum=123||k".
        String md5toself = Md5Encrypt.encode(content.toString() + "||" + configMap.get(KEY));
        logger.debug("single query md5toself:{}", md5toself);

        String url = configMap.get(SIGNLE_QUERY_URL) + "?" + content.toString() + "&md5toself=" + md5toself;
        logger.debug("single query url:{}", url);
        return url;
    }

    /**
     * The fee is the configured rate times the amount in fen, rounded: a rate of 0.05 on 1250
     * gives 62.5, which rounds to 63.
     */
    public static int getFareAmt(Map<String, String> configMap, int orderMoney) {
        // Zero or negative amounts return 0 before the fee_rate entry is read, so a missing rate
        // only fails for positive amounts.
        if (orderMoney <= 0) {
            return 0;
        }
        double fareFee = Double.parseDouble(configMap.get(FEE_RATE));

        return (int) Math.round(fareFee * orderMoney);
    }


    /**
     * 把字节数组中的BOM去掉，主要用去掉UTF-8字节数中的“EF BB BF”
     */
    public static byte[] moveBOM(byte[] bytes) {

        // Null or arrays of three bytes or fewer are returned unchanged, so an array holding only
        // a BOM keeps it.
        if (null != bytes && bytes.length > 3) {
            byte bt1 = bytes[0];
            byte bt2 = bytes[1];
            byte bt3 = bytes[2];
            String hex1 = Integer.toHexString(bt1 & 0xff).toUpperCase();
            String hex2 = Integer.toHexString(bt2 & 0xff).toUpperCase();
            String hex3 = Integer.toHexString(bt3 & 0xff).toUpperCase();

            if ("EF".equals(hex1) && "BB".equals(hex2) && "BF".equals(hex3)) {
                byte[] newByte = new byte[bytes.length - 3];
                for (int index = 3; index < bytes.length; index++) {
                    newByte[index - 3] = bytes[index];
                }
                return newByte;
            }
        }
        return bytes;
    }
}
