/*
 * Helpers for the channel's HTTP calls: building the signed order request, signing any parameter
 * map, parsing the JSON replies and comparing signatures. createToken inserts merc_key into the
 * caller's map, so callers build a TreeMap, add sign, then remove merc_key before sending, as
 * getParams and ArSoftConfirmService do. The reply parsers turn every field into a string with
 * +"", so a missing field becomes the text null. The remaining helpers map phone prefixes to
 * carrier types and rewrite the ext2 entry of a caret-separated bizExt string.
 */
package com.cyvolio.channel.gateway.pay.channels.arsoft;

import com.google.common.base.Strings;
import com.cyvolio.channel.gateway.common.utils.JsonUtils;
import com.cyvolio.channel.gateway.common.utils.MD5Utils;
import com.cyvolio.channel.gateway.common.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArSoftChannelUtils {

    public static final String CONTACT_SUCCESS_THE_TYPE = "QY";//协议类型,新签约
    public static final String CONTACT_UNSUBSCRIBE_THE_TYPE = "JY";//协议类型，退订协议
    public static final String CONTACT_SUCCESS_STATUS = "S";//新签约协议状态开通成功
    /**
     * 当创建好订单并且下发了验证码，即当前订单已经得到一个验证码，等待用户输入验证码获取结果
     */
    public static final String ORDER_STATUS_VERIFY_CODE_CONFIRMED = "T";
    public static final String CONTACT_FAILED_STATUS = "F";//新签约协议状态失败

    private static final Logger logger = LoggerFactory.getLogger(ArSoftChannelUtils.class);

    public static final String EXT1 = "ext1";
    public static final String EXT2 = "ext2";

    /**
     * The join uses the bare caret while the split form below is the regex-escaped \\^; both stand
     * for the same single caret separator.
     */
    public static final String BIZ_EXT_SPLIT_PATTERN = "^";
    public static final String BIZ_EXT_SPLIT_TO_MAP_PATTERN = "\\^";

    /*
     * ext1配置参数类型 - 移动 1 、联通  2 、电信 3
     */
    public static final String MOBILE = "1";
    public static final String UNION = "2";
    public static final String TELECOM = "3";
    
    /**
     * Values sent as is_monthly; the monthly and one-off handlers return these.
     */
    public static final String IS_MONTHLY = "2" ;
    public static final String IS_NOT_MONTHLY = "0";

    /**
     * 创建订单获取corpType参数
     * @param phone 手机号码
     * @param corpTypes 运营商类型与号段的对应关系
     * @return 运营商类型，未匹配时返回null
     */
    public static String getCorpType(String phone,Map<String,String> corpTypes){
        // Only the first three digits decide: phone 13512345678 with corpTypes {1=134,135} gives
        // prefix 135, which that value contains, so 1 is returned. The phone must be non-null with
        // at least three characters, matching is by substring, and when several values contain the
        // prefix the map's iteration order picks the winner.
        String prePhone = phone.substring(0, 3);
        Set<String> keys = corpTypes.keySet();
        for(String key:keys){
            String corpType = corpTypes.get(key);
            if(corpType.contains(prePhone)){
                return key;
            }
        }
        return null;
    }
    
    
    /**
     * 点播创建订单参数封装
     * @param data 订单数据
     * @param key 签名key
     * @return 含签名的请求参数
     */
    public static Map<String, String> getParams(ArSoftChannelData data,String key) {
        // A TreeMap keeps keys sorted, which fixes the order createToken signs them in.
        Map<String, String> params = new TreeMap<String,String>();
        params.put("merc_id", data.getMercId());//商户号
        params.put("app_orderid", data.getAppOrderid());//商户订单号(不能重复)
        params.put("app_id", data.getAppId());//应用Appi
        params.put("app_level", data.getAppLevel());//充值级别
        params.put("market_id", data.getMarketId());//商户渠道号
        params.put("user_id", data.getUserId());//商用户账号
        params.put("pay_code", data.getPayCode());//道具编码
        params.put("user_level", data.getUserLevel());//用户级别,0:普通用户,1:vip用户
        params.put("phone", data.getPhone());//手机号码
        params.put("amount", data.getAmount());//价格,单位 分
        params.put("time", data.getTime());//时间戳(精确到秒）
        params.put("apn_type", data.getApnType());//接入类型 1-wifi 2-net
        params.put("corp_type", data.getCorpType());//移动（1）、 联通（2）、电信（3）
        params.put("ip", data.getIp());//IP
        params.put("is_monthly", data.getIsMonthly());//是否要开通包月
        params.put("noti_url", data.getNotiUrl()); //异步通知地址
        params.put("site_type", data.getSiteType());//0-短代 1-IVR
        params.put("scheme", data.getScheme());//支付通道 1-短信 2-IVR
        params.put("ver", data.getVer());
        // The signature covers every field above plus merc_key; a null field is signed as the text
        // null.
        params.put("sign", createToken(params, key));//签名
        // createToken left the secret in the map, so it is removed here to keep it out of the
        // returned request.
        params.remove("merc_key");
        return params;
    }

    /**
     * 生成签名，会把merc_key加入params
     * @param params 参数
     * @param keySecret 商户秘钥
     * @return 大写MD5签名
     */
    public static String createToken(Map<String,String> params,String keySecret){
        StringBuffer str = new StringBuffer();
        // This mutates the caller's map, and the key order in the signed text is that map's own
        // iteration order.
        params.put("merc_key", keySecret);
        Set<String> set = params.keySet();
        for(String key : set) {
            str.append(key).append("=").append(params.get(key)).append("&");
        }
        // Drops the trailing &; the text is never empty because merc_key was just added. Example:
        // {a=1} with secret k signs a=1&merc_key=k.
        String newStr = str.substring(0, str.length()-1);

        // 日志中不输出商户秘钥
        logger.info("the send url params is {}", newStr.replace("merc_key=" + keySecret, "merc_key=***"));
        return MD5Utils.getMD5Str(newStr, "UTF-8").toUpperCase();
    }

    /**
     * 解析返回数据
     * @param response 渠道返回的JSON
     * @return 解析后的结果
     */
    public static Map<String,String> getResultParams(String response){
        // 封装参数
        Map<String,String> result = new HashMap<String, String>();
        Map<String,Object> map = JsonUtils.jsonToMap(response);
        // A missing status or msg becomes the text null, so such replies take the non-success
        // path.
        String status = map.get("status")+"";
        String message = map.get("msg")+"";
        result.put("status", status);
        result.put("msg", message);
        if("0".equals(status)){
            Object msg = map.get("res");
            // res is turned back into JSON and parsed again to read it as a map; orderid is read
            // only when status is 0.
            String params = JsonUtils.objectToJson(msg);
            Map<String,Object> res = JsonUtils.jsonToMap(params);
            result.put("orderid",res.get("orderid")+"");
        }
        return result;
    }

    /**
     * 包月确认下发验证码结果解析
     * @param response 渠道返回的JSON
     * @return 解析后的结果
     * @throws UnsupportedEncodingException 
     */
    public static Map<String,String> getConfirmParams(String response) throws UnsupportedEncodingException{
        // 封装参数
        Map<String,String> result = new HashMap<String, String>();
        Map<String,Object> map = JsonUtils.jsonToMap(response);
        String status = map.get("status")+"";
        String message = map.get("msg")+"";
        result.put("status", status);
        result.put("msg", message);
        Object msg = map.get("res");
        // Unlike getResultParams, res is read whatever the status, and an inner msg replaces the
        // top-level one, so callers must judge success from code, not status.
        if(msg!=null&&!msg.toString().equals("null")){
            String params = JsonUtils.objectToJson(msg);
            Map<String,Object> res = JsonUtils.jsonToMap(params);
            result.put("code",res.get("code")+"");
            Object obj = res.get("msg");
            if(obj!=null&&!obj.toString().equals("null")){
                result.put("msg", obj.toString());
            }
            
        }
        return result;
    }

    /**
     * 检验签名
     * @param strToEncode 本方计算出的签名
     * @param key 待比对的签名
     * @return 是否一致
     */
    public static boolean checkSign(String strToEncode, String key) {
        // A null or empty channel signature never matches; the comparison ignores case, so an
        // upper- or lower-case hex digest passes alike.
        if (null == strToEncode || Strings.isNullOrEmpty(key)) return false;
        if(strToEncode.equalsIgnoreCase(key) ){
            return true;
        }else{
            logger.error("the key validate failed! the sign is {} , the signed is {}", strToEncode , key);
            return false;
        }
    }


    /**
     * 设置ext2
     * @param bizExt 原bizExt
     * @param newExt2 新的ext2
     * @return 新的bizExt
     */
    public static String setNewExt2(String bizExt, String newExt2) {
        Map<String,String> map = StringUtils.StringToMap(bizExt,BIZ_EXT_SPLIT_TO_MAP_PATTERN);
        String ext2 = map.get(EXT2);
        // An existing ext2 is not kept; it is only logged before being overwritten below.
        if(ext2!=null && !ext2.trim().equals(""))
            logger.warn("setNewExt2... ext2 is already exists! please sure it's safe! old ext2: {}, new ext2: {}", ext2, newExt2);

        map.put(EXT2,newExt2);
        String newBizExt = StringUtils.mapToStr(map,BIZ_EXT_SPLIT_PATTERN);
        if(logger.isDebugEnabled()) logger.debug("setNewExt2... old bizExt: {}, newExt2: {}, new bizExt: {}",bizExt,newExt2,newBizExt);

        return newBizExt;
    }


}
