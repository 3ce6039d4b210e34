/*
 * Builds a WeChat unified-order request. The static factories look up the merchant id and secret
 * key for an app id in config, fill the order fields, and then let ConfigSupport fill the
 * config-bound fields. Fields marked @ParamAttr go into the XML body under the given keys, and
 * @Ignore fields stay out. The processor from getSpecialDataProcessor signs the finished body, and
 * the reply type is WxUniOrderRespose.
 */
package com.cyvolio.channel.predefine.request.wechat.uniorder;

import com.cyvolio.channel.common.http.annotation.API;
import com.cyvolio.channel.common.http.annotation.Format;
import com.cyvolio.channel.common.http.annotation.Ignore;
import com.cyvolio.channel.common.http.annotation.ParamAttr;
import com.cyvolio.channel.common.http.core.RequestDataProcessor;
import com.cyvolio.channel.common.http.object.XMLBodyRequestObject;
import com.cyvolio.channel.config.Config;
import com.cyvolio.channel.config.annotation.ConfigValue;
import com.cyvolio.channel.config.support.ConfigSupport;

/**
 * WeChat unified order (XML body, root "xml"), signed with the app's secret key by WechatSignUtil.
 * Config centre keys: wechat.api_uniorder_url, wechat.notify_url, and per app id
 * wechat.&lt;appId&gt;.mch_id and wechat.&lt;appId&gt;.secret_key.
 */
@API(api = @ConfigValue(key = "wechat.api_uniorder_url"))
@Format(format = Format.DataFormat.XML, root = "xml")
public class WxUniOrderRequest extends XMLBodyRequestObject<WxUniOrderRespose> {

    /**
     * Written into the body as appid and read back from there by the signing processor to find the
     * key.
     */
    @ParamAttr(paramKey = "appid", location = ParamAttr.Location.REQUEST_BODY)
    private String appId;
    @ParamAttr(paramKey = "mch_id", location = ParamAttr.Location.REQUEST_BODY)
    private String mchId;
    @ParamAttr(paramKey = "nonce_str", location = ParamAttr.Location.REQUEST_BODY)
    private String nonceStr;
    private String body;
    @ParamAttr(paramKey = "out_trade_no", location = ParamAttr.Location.REQUEST_BODY)
    private String outTradeNo;
    @ParamAttr(paramKey = "total_fee", location = ParamAttr.Location.REQUEST_BODY)
    private String totalFee;
    @ParamAttr(paramKey = "spbill_create_ip", location = ParamAttr.Location.REQUEST_BODY)
    private String spbillCreateIp;
    @ConfigValue(key = "wechat.notify_url")
    @ParamAttr(paramKey = "notify_url", location = ParamAttr.Location.REQUEST_BODY)
    private String notifyUrl;
    @ParamAttr(paramKey = "trade_type", location = ParamAttr.Location.REQUEST_BODY)
    private String tradeType;
    @ParamAttr(paramKey = "product_id", location = ParamAttr.Location.REQUEST_BODY)
    private String productId;
    @ParamAttr(paramKey = "openid", location = ParamAttr.Location.REQUEST_BODY)
    private String openId;
    @ParamAttr(paramKey = "scene_info", location = ParamAttr.Location.REQUEST_BODY)
    private String sceneInfo;
    @Ignore
    private String secretKey;
    /**
     * Set equal to the app id by create and also kept out of the body.
     */
    @Ignore
    private String flag;

    /**
     * Leaves every field null; the create factories fill them.
     */
    public WxUniOrderRequest() {
    }

    /**
     * The merchant settings of one app.
     */
    public static WxUniOrderRequest create(String appId) {
        WxUniOrderRequest r = new WxUniOrderRequest();
        // appId and flag get the same value; the longer create passes its flag here, so flag
        // chooses the app.
        r.appId = appId;
        r.flag = appId;
        // The key is built from the app id, so app id wx1 reads wechat.wx1.mch_id; both lookups
        // happen once, when the request is created.
        r.mchId = Config.kv("wechat." + appId + ".mch_id").getStringVal();
        r.secretKey = secretKey(appId);
        return r;
    }

    /**
     * A unified order of the app named by flag.
     */
    public static WxUniOrderRequest create(String nonceStr, String body, String outTradeNo, String totalFee, String ip,
                                           String tradeType, String productId, String openId, String sceneInfo,
                                           String flag) {
        // Must run first, because it creates the object and loads the app's merchant settings
        // before the order fields are set.
        WxUniOrderRequest r = create(flag);
        r.nonceStr = nonceStr;
        r.body = body;
        r.outTradeNo = outTradeNo;
        r.totalFee = totalFee;
        r.spbillCreateIp = ip;
        r.tradeType = tradeType;
        r.productId = productId;
        r.openId = openId;
        r.sceneInfo = sceneInfo;
        // Runs last, after every field is set; notifyUrl, which no code here assigns, carries the
        // @ConfigValue key for this step.
        ConfigSupport.setConfigField(r);
        return r;
    }

    private static String secretKey(String appId) {
        // Used by both create and the signing processor, so both read the same config key for an
        // app.
        return Config.kv("wechat." + appId + ".secret_key").getStringVal();
    }

    /**
     * Adds "sign" over the body with the secret key of the body's appid (the processor is shared by
     * all requests of this class).
     */
    @Override
    public RequestDataProcessor getSpecialDataProcessor() {
        return data -> {
            // Takes the key from the appid already in the body rather than from the secretKey
            // field, so the lambda holds no request state and can sign any body it is given.
            String key = secretKey(data.getBody().get("appid"));
            // The sign is computed from the body as it stands at this point and is put into the
            // same map.
            data.getBody().put("sign", new WechatSignUtil().sign(data, key));
            return data;
        };
    }

    public String getAppId() {
        return appId;
    }

    public String getMchId() {
        return mchId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getSceneInfo() {
        return sceneInfo;
    }

    public void setSceneInfo(String sceneInfo) {
        this.sceneInfo = sceneInfo;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    @Override
    public String toString() {
        // Leaves out nonce_str, spbill_create_ip, notify_url, scene_info and the secret key.
        return "WxUniOrderRequest[appid=" + appId + ", mch_id=" + mchId + ", out_trade_no=" + outTradeNo + ", total_fee="
                + totalFee + ", trade_type=" + tradeType + ", product_id=" + productId + ", openid=" + openId + "]";
    }
}
