/*
 * Creates JSAPI payment orders by extending the shared order handler. isNewVersion picks the path.
 * On the inherited path, setRequestParams sets the trade type, the openid and the app id flag.
 * setSuccessResult MD5-signs the client fields around the prepay id, and setFailResult delegates
 * to setPubParams. generateOldChannelResult makes no network call. It builds an MD5-signed,
 * URL-encoded package, then SHA1-signs the client fields under lowercased keys. Both paths return
 * an XML view of WxPayResult.
 */
package com.cyvolio.channel.gateway.pay.channels.wechat;

import com.alibaba.fastjson.JSON;
import com.cyvolio.channel.common.http.utils.CommonSignUtil;
import com.cyvolio.channel.common.http.utils.SHAUtil;
import com.cyvolio.channel.gateway.common.utils.DateUtil;
import com.cyvolio.channel.gateway.common.utils.MD5Utils;
import com.cyvolio.channel.gateway.pay.annotation.NewPayType;
import com.cyvolio.channel.gateway.pay.pojo.UnitedNewPayRequest;
import com.cyvolio.channel.gateway.pay.result.ResponseGenerator;
import com.cyvolio.channel.predefine.request.wechat.uniorder.WxUniOrderRequest;
import com.cyvolio.channel.predefine.request.wechat.uniorder.WxUniOrderRespose;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.ModelAndView;

/**
 * 微信公众号支付
 *
 */
@NewPayType(value = "W3", desc = "微信公众号支付")
@Component
public class WxPubOrderChannelHandler extends AbstractWxOrderChannelHandler {

    private static Logger logger = LoggerFactory.getLogger(WxPubOrderChannelHandler.class);
    private static final String SUCCESS = "SUCCESS";

    @Override
    protected boolean isNewVersion(UnitedNewPayRequest unitedPayRequest) {
        // The switch reads other1 here. The app id is taken from other3, with DEFAULT_APP_ID when
        // it is empty.
        return "wechatpubpay".equals(unitedPayRequest.getOther1());
    }

    @Override
    protected ModelAndView generateOldChannelResult(UnitedNewPayRequest unitedPayRequest) {
        // The pay id becomes the nonce in the signature and in the response.
        String orderId = unitedPayRequest.getXunleiPayId();
        String appId = unitedPayRequest.getOther3();
        if (StringUtils.isEmpty(appId)) {
            appId = DEFAULT_APP_ID;
        }
        WxUniOrderRequest orderRequest = WxUniOrderRequest.create(appId);
        // Sorted map, so the signed string and the encoded package list the fields in the same
        // order.
        SortedMap<String, String> partnerInfo = new TreeMap<String, String>();
        partnerInfo.put("bank_type", "WX");
        partnerInfo.put("body", unitedPayRequest.getProductName());
        partnerInfo.put("partner", orderRequest.getMchId());
        partnerInfo.put("out_trade_no", unitedPayRequest.getXunleiPayId());
        partnerInfo.put("total_fee", unitedPayRequest.getOrderAmt());
        partnerInfo.put("fee_type", "1");
        partnerInfo.put("notify_url", "http://test-proxy.pay.example:14444/wechat/old/return");
        partnerInfo.put("spbill_create_ip", unitedPayRequest.getClientIp());
        partnerInfo.put("time_start", DateUtil.getCurrentTime("yyyyMMddHHmmss"));
        partnerInfo.put("time_expire", DateUtil.getTimeAfter(11, 1, "yyyyMMddHHmmss"));
        partnerInfo.put("input_charset", "UTF-8");
        // Returns the encoded pairs followed by "&sign=" and the uppercased MD5. Any entry with an
        // empty value, such as a missing product name, is dropped from both.
        String weChatPayPackageStr = createSign(orderRequest, partnerInfo);
        SortedMap<String, String> paramsMap = new TreeMap<String, String>();
        paramsMap.put("appId", appId);
        String timeStamp = (System.currentTimeMillis() / 1000) + "";
        paramsMap.put("timeStamp", timeStamp);
        paramsMap.put("nonceStr", orderId);
        // The secret key enters only the SHA1 input. It is never set on payResult.
        paramsMap.put("appKey", orderRequest.getSecretKey());
        paramsMap.put("package", weChatPayPackageStr);
        // Lowercases names such as "timeStamp" to "timestamp" and re-sorts them in a new TreeMap
        // before SHA1 signing. The camel-case names stay in paramsMap.
        SortedMap<String, String> paramsTempMap = keyToLowerCase(paramsMap);
        String paySign = SHAUtil.createSHA1Sign(paramsTempMap);
        // These entries are added after paySign was computed, so they are not covered by it.
        paramsMap.put("weChatPayPackage", weChatPayPackageStr.replace("&", "&amp;"));
        paramsMap.put("signType", "SHA1");
        paramsMap.put("paySign", paySign);
        WxPayResult payResult = new WxPayResult();
        payResult.setPayresult(PayResponseCode.PAY_SUCCESS.getCode());
        payResult.setAppId(appId);
        payResult.setTimeStamp(timeStamp);
        payResult.setNonceStr(orderId);
        // The package is escaped only after signing, e.g. "a=1&b=2" becomes "a=1&amp;b=2".
        String weChatPayPackage = weChatPayPackageStr.replace("&", "&amp;");
        payResult.setPackaged(weChatPayPackage);
        payResult.setSignType("SHA1");
        payResult.setPaySign(paySign);
        return ResponseGenerator.generateXmlModelAndView(payResult);
    }

    @Override
    protected void setRequestParams(UnitedNewPayRequest unitedPayRequest, WxUniOrderRequest uniOrderRequest) {
        // The openid comes from other2. The flag follows the same app id rule as the old flow:
        // other3, or DEFAULT_APP_ID when it is empty.
        uniOrderRequest.setTradeType("JSAPI");
        String openid = unitedPayRequest.getOther2();
        uniOrderRequest.setOpenId(openid);
        if (StringUtils.isEmpty(unitedPayRequest.getOther3())) {
            uniOrderRequest.setFlag(DEFAULT_APP_ID);
        } else {
            uniOrderRequest.setFlag(unitedPayRequest.getOther3());
        }
    }

    @Override
    protected ModelAndView setSuccessResult(UnitedNewPayRequest unitedPayRequest, WxUniOrderRequest request, WxUniOrderRespose uniorderResponse) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        String nonceStr = uniorderResponse.getNonceStr();
        String prepayId = uniorderResponse.getPrepayId();
        // The flag serves as the app id, so the value chosen in setRequestParams is the one signed
        // and returned.
        Map<String, String> result = createSign(request.getFlag(), request.getSecretKey(), prepayId, nonceStr);
        WxPayResult payResult = new WxPayResult();
        payResult.setPayresult(PayResponseCode.PAY_SUCCESS.getCode());
        payResult.setAppId(result.get("appId"));
        payResult.setTimeStamp(result.get("timeStamp"));
        payResult.setNonceStr(result.get("nonceStr"));
        payResult.setPackaged(result.get("package"));
        payResult.setSignType(result.get("signType"));
        payResult.setPaySign(result.get("paySign"));

        return ResponseGenerator.generateXmlModelAndView(payResult);
    }

    /**
     * Sorted entries are signed by CommonSignUtil.sign with the secret key. "paySign" is added
     * last, so it covers the other five entries, including signType "MD5" and the package
     * "prepay_id=<id>".
     */
    private Map<String, String> createSign(String appId, String key, String prepayId, String nonceStr) throws NoSuchAlgorithmException {
        SortedMap<String, String> packageParams = new TreeMap<String, String>();
        packageParams.put("appId", appId);
        packageParams.put("timeStamp", (System.currentTimeMillis() / 1000) + "");
        packageParams.put("nonceStr", nonceStr);
        packageParams.put("package", "prepay_id=" + prepayId);
        packageParams.put("signType", "MD5");
        packageParams.put("paySign", CommonSignUtil.sign(packageParams, key));
        return packageParams;
    }

    @Override
    protected void setFailResult(WxPayResult payResult) {
        payResult.setPubParams();
    }

    /**
     * MD5 over the sorted raw pairs with non-empty values plus "&key=" and the secret, uppercased, then appended
     * unencoded to the URL-encoded pairs. params must be non-empty: with no entries, trimming the
     * trailing "&" throws StringIndexOutOfBoundsException.
     */
    private static String createSign(WxUniOrderRequest orderRequest, SortedMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        Set<String> es = params.keySet();
        for (Iterator<String> it = es.iterator(); it.hasNext(); ) {
            String k = it.next();
            String v = params.get(k);
            if (StringUtils.isEmpty(v)) {
                continue;
            }
            sb.append(k + "=" + v + "&");
        }
        String paramsStr = sb.substring(0, sb.length() - 1);
        paramsStr = paramsStr + "&key=" + orderRequest.getSecretKey();
        String packageSign = MD5Utils.getMD5Str(paramsStr, "UTF-8").toUpperCase();
        // The signed string and this encoded one both drop null or empty values,
        // so the two cover the same entries.
        String packageStr = getKeyValueStrEnc(params, "UTF-8");
        packageStr += "&sign=" + packageSign;
        return packageStr;
    }

    /**
     * Joins entries in the map's iteration order as key=value separated by "&", without a leading
     * separator. Entries with a null or empty key or value are logged and skipped. Only values are
     * URL-encoded. After encoding, "+" becomes "%20", so "a b" is sent as "a%20b", while a literal
     * plus, already encoded as "%2B", is unchanged.
     */
    public static String getKeyValueStrEnc(Map<String, String> map, String encoding) {
        Iterator<String> it = map.keySet().iterator();
        StringBuilder sb = new StringBuilder();
        boolean isFirst = true;
        while (it.hasNext()) {
            String key = it.next();
            String value = map.get(key);
            if (key == null || "".equals(key) || value == null || "".equals(value)) {
                logger.error("key:{},value:{} has empty value,skipped!", key, value);
                continue;
            }
            if (isFirst) {
                try {
                    String enValue = URLEncoder.encode(value, encoding);
                    enValue = enValue.replace("+", "%20");
                    sb.append(key).append("=").append(enValue);
                } catch (UnsupportedEncodingException e1) {
                    logger.error("", e1);
                }
                isFirst = false;
            } else {
                try {
                    String enValue = URLEncoder.encode(value, encoding);
                    enValue = enValue.replace("+", "%20");
                    sb.append("&").append(key).append("=").append(enValue);
                } catch (UnsupportedEncodingException e1) {
                    logger.error("", e1);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Copies the entries under lowercased keys into a new sorted map. Keys that differ only in
     * case collide. Uppercase letters sort first, so for "Ab" and "ab" the later value, from "ab",
     * is kept.
     */
    public static SortedMap<String, String> keyToLowerCase(SortedMap<String, String> map) {
        SortedMap<String, String> resMap = new TreeMap<String, String>();
        for (Iterator it = map.keySet().iterator(); it.hasNext(); ) {
            String key = (String) it.next();
            String lowerKey = key.toLowerCase();
            String value = map.get(key);
            resMap.put(lowerKey, value);
        }
        return resMap;
    }

    /**
     * App settings that fastjson can read from and write to JSON: app name, app secret and pay
     * sign key.
     */
    public static class AppConfig {
        private String appName;
        private String appSecret;
        private String paySignKey;

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getAppSecret() {
            return appSecret;
        }

        public void setAppSecret(String appSecret) {
            this.appSecret = appSecret;
        }

        public String getPaySignKey() {
            return paySignKey;
        }

        public void setPaySignKey(String paySignKey) {
            this.paySignKey = paySignKey;
        }

        public String toJson() {
            return JSON.toJSONString(this);
        }

        public static AppConfig toObject(String json) {
            return JSON.parseObject(json, AppConfig.class);
        }

        @Override
        public String toString() {
            return "AppConfig{" +
                    "appName='" + appName + '\'' +
                    ", appSecret='" + appSecret + '\'' +
                    ",    paySignKey='" + paySignKey + '\'' +
                    '}';
        }
    }

}
