/*
 * Builds and checks MD5-signed Alipay single_trade_query requests for one channel config.
 * createQueryUrl signs a fixed parameter string with partner_key, and checkResponseSign recomputes
 * the signature of the reply's trade fields and compares it. The same configMap also feeds the fee
 * rate used by generateFeeAmt.
 */
package com.cyvolio.channel.thirdparty.channels.alipay;

import com.cyvolio.channel.thirdparty.utils.MD5Utils;

import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlipayQueryHelper {
    private static final Logger logger = LoggerFactory.getLogger(AlipayQueryHelper.class);

    private static final String ALIPAY_GATEWAY = "https://mapi.alipay.com/gateway.do?";
    private static final String PARTNER_ID = "partner_id";
    private static final String PARTNER_KEY = "partner_key";
    private static final String FEE_RATE = "fee_rate";
    /**
     * Supplies partner_id, partner_key and the optional fee_rate; read on each call, never
     * changed.
     */
    private Map<String, String> configMap;

    public AlipayQueryHelper(Map<String, String> configMap) {
        this.configMap = configMap;
    }

    /** 创建查询URL */
    public String createQueryUrl(String xunleiPayId) {
        return createAlipayUrl(xunleiPayId, configMap.get(PARTNER_ID), configMap.get(PARTNER_KEY));
    }

    private String createAlipayUrl(String xunleiPayId, String partnerId, String partnerKey) {
        // Parameters are written in ascending key order, the same order a TreeMap gives when
        // checking replies.
        StringBuilder sb = new StringBuilder("_input_charset=gbk");
        sb.append("&out_trade_no=").append(xunleiPayId);
        sb.append("&partner=").append(partnerId);
        sb.append("&service=single_trade_query");
        logger.debug("orignal:{}", sb.toString());
        // The signature is the GBK MD5 of the parameter string with partner_key appended directly,
        // no separator.
        String sign = MD5Utils.getMD5Str(sb.toString() + partnerKey, "gbk");
        StringBuilder url = new StringBuilder(ALIPAY_GATEWAY);
        // The key itself is never put in the URL, only its signature and sign_type.
        url.append(sb.toString()).append("&sign=").append(sign).append("&sign_type=MD5");
        logger.info("alipay_query_url:{}", url.toString());
        return url.toString();
    }

    /** 查询响应校验 */
    public boolean checkResponseSign(TreeMap<String, String> treeMap, String signMethod, String sign) {
        // A missing signature, sign type or field map fails the check without hashing.
        if (null == treeMap || null == sign || null == signMethod) {
            logger.warn("some of params is null,return false");
            return false;
        }
        // 验证请求参数有效性
        String ourSign = doMD5Sign(treeMap, configMap.get(PARTNER_KEY), "&");
        // Case-insensitive so upper- or lower-case hex from Alipay both match.
        if (!ourSign.equalsIgnoreCase(sign)) {
            logger.warn("MD5 Sign mismatch...out_sign:{},our_sign:{}", sign, ourSign);
            return false;
        }
        return true;
    }

    /**
     * Returns null rather than throwing when any argument is null.
     */
    public static String doMD5Sign(TreeMap<String, String> params, String secretKey, String paramConnector) {
        if (null == params || null == paramConnector || null == secretKey) {
            logger.error("some of params is null,return null");
            return null;
        }
        String original = generateOriginalStrs(params, secretKey, paramConnector);
        String sign = MD5Utils.getMD5Str(original);
        logger.info("doMD5Sign...md5:{}", sign);
        return sign;
    }

    /**
     * E.g. {a=1, b=2}, key K, connector "&" gives "a=1&b=2K"; the index skips the connector before
     * the first pair.
     */
    private static String generateOriginalStrs(TreeMap<String, String> params, String secretKey, String paramConnector) {
        StringBuilder sb = new StringBuilder();
        int index = 0;
        for (Map.Entry<String, String> en : params.entrySet()) {
            if (index++ > 0) {
                sb.append(paramConnector);
            }
            sb.append(en.getKey()).append("=").append(en.getValue());
        }
        sb.append(secretKey);
        return sb.toString();
    }

    /** 手续费率 */
    public double getFeeRate() {
        // A missing or non-numeric fee_rate yields a rate of 0, so no fee is charged.
        if (configMap.containsKey(FEE_RATE)) {
            try {
                return Double.parseDouble(configMap.get(FEE_RATE));
            } catch (NumberFormatException e) {
                logger.error("invalid fee_rate", e);
                return 0d;
            }
        } else {
            return 0d;
        }
    }

    /** 计算订单手续费 */
    public int generateFeeAmt(int orderAmt) {
        // Amounts of 1 or less give no fee; e.g. 1000 at rate 0.006 gives 6, while 83 gives 0.498,
        // rounded to 0.
        if (orderAmt <= 1) {
            return 0;
        }
        return (int) Math.round(orderAmt * getFeeRate());
    }

}
