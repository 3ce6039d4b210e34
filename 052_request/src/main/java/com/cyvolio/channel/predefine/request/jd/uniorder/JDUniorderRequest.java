/*
 * Declares the unified-order request as annotated fields. The class annotations take the endpoint
 * URL and the RSA private signing key from JDH5Config, select JDSignUtil as the signer, and format
 * the body as XML under "jdpay". create fills the constructor fields, then the config-backed
 * fields and the trade timestamp through ConfigSupport. RequestProcessor replaces most body fields
 * with an encrypted blob, and JDUnionOrderResponseProcessor decrypts and verifies the reply.
 */
package com.cyvolio.channel.predefine.request.jd.uniorder;

import com.cyvolio.channel.common.http.annotation.API;
import com.cyvolio.channel.common.http.annotation.Format;
import com.cyvolio.channel.common.http.annotation.ParamAttr;
import com.cyvolio.channel.common.http.annotation.Sign;
import com.cyvolio.channel.common.http.core.RequestDataProcessor;
import com.cyvolio.channel.common.http.object.XMLBodyRequestObject;
import com.cyvolio.channel.config.annotation.ConfigLocator;
import com.cyvolio.channel.config.annotation.ConfigValue;
import com.cyvolio.channel.config.annotation.Timestamp;
import com.cyvolio.channel.config.support.ConfigSupport;
import com.cyvolio.predefine.config.jd.JDH5Config;

import java.util.function.Function;

/**
 * The signature is placed in the request body and signed with the key stored under rsaPrivateKey
 * in JDH5Config.
 */
@API(api=@ConfigValue(beanType = JDH5Config.class,key = "api_uniorder_url"))
@Sign( typeName = "ignore_type",key=@ConfigValue(beanType = JDH5Config.class,key = "rsaPrivateKey")
        ,location = ParamAttr.Location.REQUEST_BODY, signUtil = JDSignUtil.class)
@ConfigLocator(beanType = JDH5Config.class)
@Format(format = Format.DataFormat.XML,root = "jdpay")
public class JDUniorderRequest extends XMLBodyRequestObject<JDUniorderResponse> {


    @ConfigValue
    private String version ;//系统版本号

    @ConfigValue
    private String merchant ;//商户代码

    /**
     * Filled inside create by ConfigSupport.setTimestampField as a 14-digit value, such as
     * 20170822165053.
     */
    @Timestamp(pattern = "yyyyMMddHHmmss" , type = Timestamp.Type.FORMAT)
    private String tradeTime;//交易时间（商户的时间）, 格式：yyyyMMddHHmmss

    @ConfigValue
    private String orderType ;

    @ConfigValue
    private String currency ;//货币代码
    @ConfigValue
    private String notifyUrl;//异步交易通知
    /**
     * Fixed at construction and has no setter.
     */
    private String tradeType = "QR";//交易类型：QR（扫码）
    private String tradeNum ;//商户交易流水号
    private String tradeName;//商品名称
    private String userId;
    private String callbackUrl;//前台跳转地址
    private long amount;//金额
    private String tradeDesc;//商品描述

    /**
     * Returns a new RequestProcessor on each call; that processor encrypts all body fields except
     * merchant and version.
     */
    @Override
    public RequestDataProcessor getSpecialDataProcessor(){
        return new RequestProcessor();
    }

    /**
     * The constructor is private, so this is the only way to obtain an instance, and every request
     * gets its config and timestamp fields filled. tradeNum has no setter, so it is fixed here.
     */
    public static JDUniorderRequest create(String tradeNum, String tradeName, long amount, String userId, String callbackUrl
            , String tradeDesc){
        JDUniorderRequest r = new JDUniorderRequest(tradeNum, tradeName,  amount, userId, callbackUrl , tradeDesc);
        ConfigSupport.setConfigField(r);
        ConfigSupport.setTimestampField(r);
        return r;
    }


    private JDUniorderRequest(String tradeNum, String tradeName, long amount, String userId, String callbackUrl, String tradeDesc) {
        this.tradeNum = tradeNum;
        this.tradeName = tradeName;
        this.amount = amount;
        this.userId = userId;
        this.callbackUrl = callbackUrl;
        this.tradeDesc = tradeDesc;
    }

    /**
     * Raw Function type; the processor returns null instead of throwing when a reply fails its
     * checks.
     */
    @Override
    protected Function customResponseProcess() {
        return new JDUnionOrderResponseProcessor();
    }

    public String getTradeNum() {
        return tradeNum;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getTradeDesc() {
        return tradeDesc;
    }

    public void setTradeDesc(String tradeDesc) {
        this.tradeDesc = tradeDesc;
    }
}
