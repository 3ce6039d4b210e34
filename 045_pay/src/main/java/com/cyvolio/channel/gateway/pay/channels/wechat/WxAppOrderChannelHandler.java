/*
 * Creates APP payment orders by extending the shared order handler. isNewVersion picks the path.
 * On the inherited path, setRequestParams, setSuccessResult and setFailResult supply the trade
 * type, the signed client payload and an empty failure payload. generateOldChannelResult follows a
 * separate flow. It reads per-app settings and a cached access token from the Config key-value
 * store, builds an MD5-signed package, SHA1-signs a prepay request, posts it, and on success
 * SHA1-signs the fields the client needs. Both paths answer with an XML view of WxPayResult.
 */
package com.cyvolio.channel.gateway.pay.channels.wechat;

import com.alibaba.fastjson.JSON;
import com.cyvolio.channel.common.http.utils.CommonSignUtil;
import com.cyvolio.channel.common.http.utils.SHAUtil;
import com.cyvolio.channel.config.Config;
import com.cyvolio.channel.config.core.KV;
import com.cyvolio.channel.gateway.common.utils.HttpUtils;
import com.cyvolio.channel.gateway.common.utils.MD5Utils;
import com.cyvolio.channel.gateway.pay.annotation.NewPayType;
import com.cyvolio.channel.gateway.pay.pojo.UnitedNewPayRequest;
import com.cyvolio.channel.gateway.pay.result.ResponseGenerator;
import com.cyvolio.channel.predefine.request.wechat.uniorder.WxUniOrderRequest;
import com.cyvolio.channel.predefine.request.wechat.uniorder.WxUniOrderRespose;
import com.cyvolio.channel.thirdparty.utils.KeyValueUtil;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.ModelAndView;

/**
 * 微信App支付
 *
 */
@NewPayType(value = "W1", desc = "微信APP支付")
@Component
public class WxAppOrderChannelHandler extends AbstractWxOrderChannelHandler {

    private static Logger logger = LoggerFactory.getLogger(WxAppOrderChannelHandler.class);

    private static final String SUCCESS = "SUCCESS";
    /**
     * Token endpoint queried by getAppTokenFromUrl. The token it returns is cached per app id
     * under "wechatAppToken:<appId>".
     */
    private static final String TOKEN_URL = "https://api.weixin.qq.com/cgi-bin/token";
    /**
     * Prepay endpoint for the old flow. The access token goes into its query string.
     */
    private static final String PREPAY_URL = "https://api.weixin.qq.com/pay/genprepay";
    //接口调用票据过期时间,单位秒
    private static final long EXPIRE_TIME = 5400L;

    @Override
    protected boolean isNewVersion(UnitedNewPayRequest unitedPayRequest) {
        // Only the exact value in other3 selects the new path. A null or any other value,
        // including one that differs only in case, goes to generateOldChannelResult.
        return "wechatapppay".equals(unitedPayRequest.getOther3());
    }

    @Override
    protected ModelAndView generateOldChannelResult(UnitedNewPayRequest unitedPayRequest) {
        WxPayResult payResult = new WxPayResult();
        // errmsg stays empty unless the prepay call answers with a nonzero errcode. An exception
        // is printed and also ends in the failure response, with an empty message.
        String errmsg = "";
        try {
            String appId = unitedPayRequest.getOther1();
            // orderRequest is built only to supply the merchant id and secret key for the package
            // signature and the client payload.
            WxUniOrderRequest orderRequest = WxUniOrderRequest.create(appId);
            KV kv = Config.kv("wechatAppConfig:" + appId);
            // The config JSON supplies appsecret for the token fetch and appkey for both SHA1
            // signatures in this method.
            AppConfig appConfig = AppConfig.toObject((String) kv.val());
            String accessToken = getTokenByAppId(appId, appConfig.getAppsecret());
            SortedMap<String, String> appMap = new TreeMap<>();
            appMap.put("appid", appId);
            appMap.put("appkey", appConfig.getAppkey());
            // The prepay nonce is the pay id. The client payload built below uses the order id as
            // its nonce instead.
            appMap.put("noncestr", unitedPayRequest.getXunleiPayId());
            String packageStr = createSign(unitedPayRequest, orderRequest);
            appMap.put("package", packageStr);
            appMap.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            appMap.put("traceid", unitedPayRequest.getXlnumId());
            // The signature covers the sorted map while appkey is still in it. appkey is then
            // removed so it is not posted, and app_signature and sign_method are added only after
            // signing, so neither is part of the signed content.
            String appSignature = SHAUtil.createSHA1Sign(appMap);
            appMap.remove("appkey");
            appMap.put("app_signature", appSignature);
            appMap.put("sign_method", "sha1");
            String requestParams = JSONUtil.toJson(appMap);
            String prepayUrl = PREPAY_URL + "?access_token=" + accessToken;
            String response = HttpUtils.doPost(prepayUrl, requestParams.toString());
            Map<String, Object> jsonMap = JSON.parseObject(response, Map.class);
            // A response without errcode makes this unboxing cast throw. The catch then turns that
            // into the failure response.
            int errcode = (int) jsonMap.get("errcode");
            if (errcode == 0) {
                String prepayId = (String) jsonMap.get("prepayid");
                WxPayResult.WxPayInfo payInfo = new WxPayResult.WxPayInfo();
                payInfo.setAppId(appId);
                payInfo.setPartnerId(orderRequest.getMchId());
                payInfo.setPrepayId(prepayId);
                payInfo.setNonceStr(unitedPayRequest.getOrderId());
                // A fresh seconds timestamp is taken here. It can differ from the one sent in the
                // prepay request, and it is the one that is signed and returned.
                payInfo.setTimeStamp(String.valueOf(System.currentTimeMillis() / 1000));
                payInfo.setPackageValue("Sign=WXPay");
                // Signs the seven client fields plus appkey. The key is part of the signature only
                // and is never set on payInfo.
                String sign = createSign(payInfo, appConfig.getAppkey());
                payInfo.setSign(sign);
                payResult.setPayresult(PayResponseCode.PAY_SUCCESS.getCode());
                payResult.setPayInfo(payInfo);
                return ResponseGenerator.generateXmlModelAndView(payResult);
            } else {
                errmsg = (String) jsonMap.get("errmsg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on a nonzero errcode or after any exception in the block above.
        payResult.setPayresult(PayResponseCode.PAY_FAIL.getCode());
        payResult.setErrcode(PayResponseCode.CALL_FAILED.getCode());
        payResult.setErrmsg(errmsg);
        return ResponseGenerator.generateXmlModelAndView(payResult);
    }

    @Override
    protected void setRequestParams(UnitedNewPayRequest unitedPayRequest, WxUniOrderRequest uniOrderRequest) {
        uniOrderRequest.setTradeType("APP");
        // The flag is other1, the same value the old flow uses as the app id.
        uniOrderRequest.setFlag(unitedPayRequest.getOther1());
    }

    @Override
    protected ModelAndView setSuccessResult(UnitedNewPayRequest unitedPayRequest, WxUniOrderRequest request, WxUniOrderRespose uniorderResponse) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        String nonceStr = uniorderResponse.getNonceStr();
        String prepayId = uniorderResponse.getPrepayId();
        // Signs with the app id, merchant id and secret key held on the request. Every payInfo
        // field is then copied from the returned map, so the payload carries exactly the values
        // that were signed.
        Map<String, String> result = createSign(request.getAppId(), request.getMchId(), request.getSecretKey(), prepayId, nonceStr);
        WxPayResult.WxPayInfo payInfo = new WxPayResult.WxPayInfo();
        payInfo.setAppId(result.get("appid"));
        payInfo.setPartnerId(result.get("partnerid"));
        payInfo.setPrepayId(result.get("prepayid"));
        payInfo.setNonceStr(result.get("noncestr"));
        payInfo.setTimeStamp(result.get("timestamp"));
        payInfo.setPackageValue(result.get("package"));
        payInfo.setSign(result.get("sign"));

        WxPayResult payResult = new WxPayResult();
        payResult.setPayresult(PayResponseCode.PAY_SUCCESS.getCode());
        payResult.setPayInfo(payInfo);
        return ResponseGenerator.generateXmlModelAndView(payResult);
    }

    /**
     * The TreeMap keeps keys sorted for CommonSignUtil.sign. "sign" is put last, so the signature
     * covers only the six entries before it. The returned map holds those six plus the sign.
     */
    private Map<String, String> createSign(String appId, String mchId, String key, String prepayId, String nonceStr) throws NoSuchAlgorithmException {
        SortedMap<String, String> packageParams = new TreeMap<String, String>();
        packageParams.put("appid", appId);
        packageParams.put("partnerid", mchId);
        packageParams.put("prepayid", prepayId);
        packageParams.put("noncestr", nonceStr);
        packageParams.put("timestamp", (System.currentTimeMillis() / 1000) + "");
        packageParams.put("package", "Sign=WXPay");
        packageParams.put("sign", CommonSignUtil.sign(packageParams, key));
        return packageParams;
    }

    private String createSign(WxPayResult.WxPayInfo payInfo, String appkey) {
        SortedMap<String, String> appSignMap = new TreeMap<>();
        appSignMap.put("appid", payInfo.getAppId());
        appSignMap.put("appkey", appkey);
        appSignMap.put("noncestr", payInfo.getNonceStr());
        appSignMap.put("package", payInfo.getPackageValue());
        appSignMap.put("partnerid", payInfo.getPartnerId());
        appSignMap.put("prepayid", payInfo.getPrepayId());
        appSignMap.put("timestamp", payInfo.getTimeStamp());
        return SHAUtil.createSHA1Sign(appSignMap);
    }

    @Override
    protected void setFailResult(WxPayResult payResult) {
        // Failures still carry a payInfo object, but all of its fields are unset.
        WxPayResult.WxPayInfo payInfo = new WxPayResult.WxPayInfo();
        payResult.setPayInfo(payInfo);
    }

    /**
     * Read-through cache for the access token in the Config store. An empty entry or an expired
     * token triggers a fetch, and the result is stored back. If reading or parsing the cache
     * throws, the catch fetches and stores once more. A null from getAppTokenFromUrl makes toJson
     * throw; inside the try that leads to one more fetch in the catch, and inside the catch it
     * leaves the method.
     */
    public String getTokenByAppId(String appId, String appSecret) throws Exception {
        try {
            KV kv = Config.kv("wechatAppToken:" + appId);
            String appTokenStr = (String) kv.val();
            //缓存中没有时从接口获取
            if (StringUtils.isEmpty(appTokenStr)) {
                AppToken appToken = getAppTokenFromUrl(appId, appSecret);
                Config.put("wechatAppToken:" + appId, appToken.toJson());
                return appToken.getToken();
            }
            //有缓存时判断是否过期
            long currentTime = System.currentTimeMillis();
            AppToken appToken = AppToken.toObject(appTokenStr);
            // Both values are epoch milliseconds. For a token fetched at t, the expiry is t +
            // 5,400,000, so a call at t + 5,399,999 still returns the cached token.
            if (currentTime < appToken.getExpireTime()) {
                return appToken.getToken();
            }
            appToken = getAppTokenFromUrl(appId, appSecret);
            Config.put("wechatAppToken:" + appId, appToken.toJson());
            return appToken.getToken();
        } catch (Exception e) {
            AppToken appToken = getAppTokenFromUrl(appId, appSecret);
            Config.put("wechatAppToken:" + appId, appToken.toJson());
            return appToken.getToken();
        }
    }

    /**
     * Sends a GET with grant_type client_credential, the app id and the secret. Expiry is computed
     * locally as now + EXPIRE_TIME × 1000 ms, not taken from the response. Any exception is logged
     * and null is returned.
     */
    private static AppToken getAppTokenFromUrl(String appid, String appSecret) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("grant_type", "client_credential");
            params.put("appid", appid);
            params.put("secret", appSecret);
            String response = HttpUtils.doGet(TOKEN_URL, params);
            Map<String, Object> result = JSON.parseObject(response, Map.class);
            String token = (String) result.get("access_token");
            long expireTime = System.currentTimeMillis() + EXPIRE_TIME * 1000L;
            AppToken appToken = new AppToken();
            appToken.setExpireTime(expireTime);
            appToken.setToken(token);
            appToken.setAppId(appid);
            return appToken;
        } catch (Exception e) {
            logger.error("getTokenFromUrl throws Exception:", e);
            return null;
        }
    }

    /**
     * Builds the package string. The sorted pairs are joined by KeyValueUtil, "&key=" plus the
     * secret key is appended, and the MD5 is uppercased. The sign is then appended to the encoded
     * form of the same pairs. The TreeMap order fixes the field order in both strings.
     */
    private String createSign(UnitedNewPayRequest unitedPayRequest, WxUniOrderRequest orderRequest) throws Exception {
        //拼成一个字符串
        Map<String, Object> params = new TreeMap<>();
        params.put("bank_type", "WX");
        params.put("body", unitedPayRequest.getProductDesc());
        params.put("fee_type", "1");
        params.put("input_charset", "UTF-8");
        String notifyUrl = "http://test-proxy.pay.example:14444/wechat/old/return";
        params.put("notify_url", notifyUrl);
        params.put("out_trade_no", unitedPayRequest.getXunleiPayId());
        params.put("partner", orderRequest.getMchId());
        params.put("spbill_create_ip", unitedPayRequest.getClientIp());
        params.put("total_fee", unitedPayRequest.getOrderAmt());
        String paramsKeyValue = KeyValueUtil.getKeyValueStr(params);
        String signKeyValue = paramsKeyValue + "&key=" + orderRequest.getSecretKey();
        logger.debug("Md5Encrypt encode params:{}", paramsKeyValue);
        String packageSign = MD5Utils.getMD5Str(signKeyValue, "UTF-8").toUpperCase();
        Map<String, String> encodeMap = new TreeMap<>();
        // Copies into a String-typed map for the encoding helper. Each value is cast to String on
        // the way.
        for (Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Object> entry = it.next();
            String key = entry.getKey();
            String value = (String) entry.getValue();
            encodeMap.put(key, value);
        }
        String packageStr = KeyValueUtil.getKeyValueStrEnc(encodeMap, "UTF-8") + "&sign=" + packageSign;
        logger.info("createPackage packageStr:{}", packageStr);
        return packageStr;
    }

    /**
     * Cached token record, stored as JSON through JSONUtil under "wechatAppToken:<appId>".
     */
    public static class AppToken {
        private String appId;
        private String token;
        /**
         * Absolute expiry in epoch milliseconds, compared directly with
         * System.currentTimeMillis().
         */
        private long expireTime;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        @Override
        public String toString() {
            return "AppToken{" +
                    "appId='" + appId + '\'' +
                    ", token='" + token + '\'' +
                    ", expireTime=" + expireTime +
                    '}';
        }

        public String toJson() throws Exception {
            return JSONUtil.toJson(this);
        }

        public static AppToken toObject(String json) throws Exception {
            return JSONUtil.toObject(json, AppToken.class);
        }
    }

    /**
     * Per-app settings parsed by fastjson from "wechatAppConfig:<appId>". appsecret feeds the
     * token request and appkey feeds the SHA1 signatures.
     */
    public static class AppConfig {
        private String appName;
        private String appsecret;
        private String appkey;

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getAppsecret() {
            return appsecret;
        }

        public void setAppsecret(String appsecret) {
            this.appsecret = appsecret;
        }

        public String getAppkey() {
            return appkey;
        }

        public void setAppkey(String appkey) {
            this.appkey = appkey;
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
                    ", appsecret='" + appsecret + '\'' +
                    ", appkey='" + appkey + '\'' +
                    '}';
        }
    }

}
