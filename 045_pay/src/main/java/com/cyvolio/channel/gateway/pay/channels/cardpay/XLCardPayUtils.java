/*
 * Builds the MD5 signature sent with a card pay request. genCardpayReqSignMsg gathers the request
 * fields into a TreeMap, so keys come out in ascending order. createToken joins them as key=value
 * pairs separated by &, appends the secret key, and hashes the text as GBK.
 */
package com.cyvolio.channel.gateway.pay.channels.cardpay;

import com.cyvolio.channel.gateway.common.utils.MD5Utils;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XLCardPayUtils {

    private static final Logger logger = LoggerFactory.getLogger(XLCardPayUtils.class);

    /**
     * 根据CardPayChannelData的内容，构造md5验签字符串
     * @param data
     * @param bizKey
     * @return 构造好的验签字符串
     */
    public static String genCardpayReqSignMsg(XLCardPayChannelData data, String bizKey) {
        String signMsg = null;
        try {
            // TreeMap orders keys alphabetically (bizsysno, cardno, cardpwd, clientip, ext1, ext2,
            // notifyurl, orderamt, …), so the signed text does not depend on insertion order.
            Map<String,String> params = new TreeMap<String,String>();
            params.put("pagecharset", data.getPageCharset());
            params.put("notifyurl", data.getNotifyUrl());
            params.put("bizsysno", data.getBizSysNo());
            params.put("orderid", data.getOrderId());
            params.put("orderamt", data.getOrderamt() + "");
            // ordertime, ext1 and ext2 are signed only when non-null, non-empty and not the text
            // "null". The other fields are always put, and a null value later appears as the text
            // null in the signed string.
            if (null != data.getOrderTime() && !"".equals(data.getOrderTime()) && !"null".equals(data.getOrderTime()))
                params.put("ordertime", data.getOrderTime());
            params.put("cardno", data.getCardNo());
            params.put("cardpwd", data.getCardpwd());
            params.put("xluser", data.getUserShow());
            params.put("xlinnerid", data.getXunleiId());
            params.put("productname", data.getProductName());
            params.put("productdesc", data.getProductDesc());
            params.put("clientip", data.getInputIp());
            if (null != data.getExt1() && !"".equals(data.getExt1()) && !"null".equals(data.getExt1())) {
                params.put("ext1", data.getExt1());
            }
            if (null != data.getExt2() && !"".equals(data.getExt2()) && !"null".equals(data.getExt2())) {
                params.put("ext2", data.getExt2());
            }

            signMsg = createToken(params,bizKey);
            logger.debug("signMsg==" + signMsg);
        } catch (Exception e) {
            // Any exception is logged and the method returns null.
            logger.error("create token failed! {}", e.getMessage());
        }
        return signMsg;
    }


    /**
     * 构造md5
     * @param params
     * @param keySecret
     * @return 构造好的md5
     */
    public static String createToken(Map<String ,String > params,String keySecret) {
        StringBuilder str = new StringBuilder();
        //利用keySet()方法迭代
        Set<String> set = params.keySet();
        Iterator<String> iter = set.iterator();
        while (iter.hasNext()){
            String key = iter.next();
            // Example: {a=1, b=2} with secret K builds a=1&b=2& before trimming.
            str.append(key).append("=").append(params.get(key)).append("&");
        }
        // Drops the trailing &, giving a=1&b=2, and the secret follows with no separator:
        // a=1&b=2K. An empty map makes the end index -1 and substring throws, so params must hold
        // at least one entry.
        String newStr = str.substring(0,str.length()-1).toString();
        newStr = newStr + keySecret;
        return MD5Utils.getMD5Str(newStr,"GBK");
    }
}
