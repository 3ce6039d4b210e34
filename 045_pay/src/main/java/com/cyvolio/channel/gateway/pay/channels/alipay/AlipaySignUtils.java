/*
 * Builds and checks MD5 signatures over sorted request parameters with a secret key. createToken
 * signs the text k=v&...&key=secret and upper-cases the digest. doMD5Sign joins entries with a
 * caller-chosen connector and appends the bare secret, and checkMD5Sign recomputes that signature
 * and compares it to the given one ignoring case. No state is shared, and each method logs the
 * signed text with the secret cut out.
 */
package com.cyvolio.channel.gateway.pay.channels.alipay;

import com.cyvolio.channel.gateway.common.utils.MD5Utils;

import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 支付宝签名类
 */
public class AlipaySignUtils {
    private static final Logger logger = LoggerFactory.getLogger(AlipaySignUtils.class);

    /**
     * 生成签名
     * @param params 待签名的参数集合
     * @param keySecret 秘钥
     * @return 返回签名后的密文
     */
    public static String createToken(SortedMap<String,String> params,String keySecret) {
        // The SortedMap yields keys in ascending order, so {b=2, a=1} with key s is signed as
        // a=1&b=2&key=s; a null value is appended as the text null, and an empty map signs just
        // key=s.
        StringBuilder sb = new StringBuilder();
        Set<Entry<String, String>> es = params.entrySet();
        Iterator<Entry<String, String>> it = es.iterator();
        while(it.hasNext()) {
            Entry<String, String> en = (Entry) it.next();
            String k = en.getKey();
            Object v = en.getValue();
            sb.append(k).append("=").append(v).append("&");
        }
        // 日志中不输出秘钥
        String paramsToSign = sb.toString();
        sb.append("key=").append(keySecret);
        // Upper-casing gives callers an upper-case hex digest whatever case MD5Utils produces.
        String sign = MD5Utils.getMD5Str(sb.toString(), "UTF-8").toUpperCase();
        logger.debug("string to sign:{}key=***,sign:{}",paramsToSign,sign);
        return sign;
    }


    /**
     * 参数签名
     * @param params 参数
     * @param secretKey 签名秘钥
     * @param paramConnector 参数连接符
     * @param inputCharset 参数字符编码
     * @return 签名，参数为空时返回null
     */
    public static String doMD5Sign(TreeMap<String,String> params,String secretKey,String paramConnector,String inputCharset) {
        // inputCharset is not checked here and goes straight to MD5Utils.
        if(null == params || paramConnector == null || secretKey == null ) {
            logger.error("some of params is null,return null");
            return null;
        }

        String original = generateOriginalStrs(params,secretKey,paramConnector);
        String sign = MD5Utils.getMD5Str(original, inputCharset);
        // 日志中去掉末尾的秘钥
        logger.info("doMD5Sign...original:{},md5:{}",original.substring(0, original.length() - secretKey.length()),sign);
        return sign;
    }


    /**
     * 生成待签名字符串
     */
    private static String generateOriginalStrs(TreeMap<String,String> params,String secretKey,String paramConnector){
        int index = 0;
        StringBuilder sb = new StringBuilder();

        Set<Entry<String,String>> ens = params.entrySet(); //参数已排序

        for(Entry en:ens) {
            // The connector goes only between pairs and never before the secret, so {a=1, b=2}
            // with connector & and secret s gives a=1&b=2s; an empty map gives just s.
            if(index++ > 0) sb.append(paramConnector);
            sb.append(en.getKey()).append("=").append(en.getValue());
        }

        sb.append(secretKey);

        return sb.toString();

    }


    /**
     * MD5验签
     * @param treeMap 参数
     * @param paramConnector 参数连接符
     * @param sign 待校验的签名
     * @param secretKey 签名秘钥
     * @param charset 参数字符编码
     */
    public static boolean checkMD5Sign(TreeMap<String,String> treeMap,String paramConnector,String sign,String secretKey,String charset){
        if(null == treeMap || null == paramConnector || null == sign || null == secretKey) {
            logger.warn("some of params is null,return false");
            return false;
        }
        
        // The null checks above cover every argument doMD5Sign tests, so ourSign comes from its
        // MD5 branch and not its null return.
        String ourSign = doMD5Sign(treeMap, secretKey, paramConnector, charset);
        if (!ourSign.equalsIgnoreCase(sign)) {
            logger.warn("MD5 Sign mismatch...out_sign:{},our_sign:{}", sign ,ourSign); 
            return false;
        }

        return true;
    }



}
