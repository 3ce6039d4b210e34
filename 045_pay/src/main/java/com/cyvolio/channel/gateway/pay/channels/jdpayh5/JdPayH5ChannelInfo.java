/*
 * Exposes the JD H5/PC channel settings as typed getters. Each getter passes its key constant to
 * the inherited getConfigValue, and getGroupId returns the group id constant. The handlers pair
 * bizNos and merchantNos by position as comma-separated lists. The des key is BASE64 text that is
 * decoded into a 3DES key. The private key signs outgoing requests, and the public key checks JD's
 * notifications and page returns.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpayh5;

import com.cyvolio.channel.gateway.pay.channels.AbstractChannelInfo;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class JdPayH5ChannelInfo extends AbstractChannelInfo {
    private static final Logger logger = LoggerFactory.getLogger(JdPayH5ChannelInfo.class);


    public static final String CACHE_GROUP_ID = "gateway_jdpay_h5";

    /**
     * Key for the endpoint that JdH5PayChannelHandler posts to. PAY_PC_URL serves
     * JdPCPayChannelHandler the same way.
     */
    public static final String PAY_H5_URL = "pay_h5_url";

    public static final String PAY_PC_URL = "pay_pc_url";

    /**
     * 异步通知地址
     */
    public static final String NOTIFY_URL = "notify_url";
    public static final String QUERY_URL = "query_url";

    /**
     * 同步通知地址
     */
    public static final String PAGE_RETURN_URL = "page_return_url";

    /**
     * 接口协议版本
     */
    public static final String VERSION = "version";

    /**
     * 用于和大账号对应的业务简称
     */
    public static final String BIZ_NOS = "biz_nos";

    /**
     * 每个子账户的唯一标识
     */
    public static final String MERCHANT_NOS = "merchant_nos";

    /**
     * 3des密钥
     */
    public static final String DES_KEY = "des_key";

    /**
     * 京东公钥（rsa）
     */
    public static final String PUBLIC_KEY = "public_key";

    /**
     * 私钥（rsa）
     */
    public static final String PRIVATE_KEY = "private_key";
    /**
     * Currency, expire time and order type are sent as 3DES-encrypted form fields, so their
     * configured values are plaintext.
     */
    public static final String CURRENCY = "currency";
    public static final String EXPIRE_TIME = "expire_time";
    public static final String ORDER_TYPE = "order_type";

    public String getOrderType() {
        return getConfigValue(ORDER_TYPE);
    }

    public String getExpireTime() {
        return getConfigValue(EXPIRE_TIME);
    }

    public String getCURRENCY() {
        return getConfigValue(CURRENCY);
    }

    public String getPayH5Url() {
        return getConfigValue(PAY_H5_URL);
    }

    public String getPayPcUrl() {
        return getConfigValue(PAY_PC_URL);
    }

    public String getNotifyUrl() {
        return getConfigValue(NOTIFY_URL);
    }

    public String getQueryUrl() {
        return getConfigValue(QUERY_URL);
    }

    public String getPageReturnUrl() {
        return getConfigValue(PAGE_RETURN_URL);
    }

    public String getVERSION() {
        return getConfigValue(VERSION);
    }

    /**
     * A comma-separated list, paired by position with getMerchantNos in the handler's getMerchant.
     */
    public String getBizNos() {
        return getConfigValue(BIZ_NOS);
    }

    /**
     * The handler also uses this value whole as the merchant when no bizNo matches.
     */
    public String getMerchantNos() {
        return getConfigValue(MERCHANT_NOS);
    }

    /**
     * BASE64-encoded 3DES key. It encrypts request fields and decrypts notifications and
     * page-return parameters.
     */
    public String getDesKey() {
        return getConfigValue(DES_KEY);
    }

    /**
     * Used to verify the signatures in both notify and page.
     */
    public String getPublicKey() {
        return getConfigValue(PUBLIC_KEY);
    }

    public String getPrivateKey() {
        return getConfigValue(PRIVATE_KEY);
    }

    @Override
    protected String getGroupId() {
        return CACHE_GROUP_ID;
    }

    /**
     * Prints the split of a string with no comma, which yields one element: "12121212" becomes
     * [12121212].
     */
    public static void main(String[] args) {
        String bizNos = "12121212";
        System.out.println(Arrays.toString(bizNos.split("\\,")));
    }

}
