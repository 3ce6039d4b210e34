/*
 * Loads this channel's settings from the "xltelemonthlypayQuery" resource bundle into public
 * static fields the first time the class is used, so other classes can read them directly. The
 * static block calls init, which reads each key by name. Any failure is logged and rethrown as a
 * RuntimeException, so class initialization fails. ORDER_AMT is not read from the bundle; it is
 * set to 2500 only after the load succeeds.
 */
package com.cyvolio.channel.xltelemonthlypay;

import java.util.ResourceBundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 联通商品包月接口配置
 */
public class TelemonthlypayConfig {

    private static final Logger LOG = LoggerFactory
            .getLogger(TelemonthlypayConfig.class);

    // 查询路径
    public static String queryUrl;    
    //应用ID
    public static String app_id;
    //请求IP
    public static String requestIp;
    //订单密钥
    public static String secretKey;
    //订单金额
    public static int ORDER_AMT;
    public static String GOOD_NO;
    //编码
    public static String CHARSET;
    public static String AUTH_URL;
    public static String SMS_URL;
    public static String ORDER_URL;
    public static String DES_KEY;
    public static String ORDER_CANCEL_URL;
    public static String QUIT_URL;
    // 应用码
    public static String BIZKEY;
    
    static {
        try {
            // A RuntimeException escaping a static initializer becomes ExceptionInInitializerError
            // on first access, and later accesses fail with NoClassDefFoundError.
            init();
        } catch (Exception e) {
            LOG.error("", e);
            throw new RuntimeException("配置文件异常!");
        }
        // Assigned after init, so no bundle entry can change it.
        ORDER_AMT = 2500;
    }
 

    private static void init() {

        ResourceBundle bundle = ResourceBundle
                .getBundle("xltelemonthlypayQuery");

        // getString throws MissingResourceException for an absent key, so every key read here must
        // exist in the bundle.
        queryUrl = bundle.getString("queryUrl");
        app_id = bundle.getString("app_id");
        requestIp = bundle.getString("requestIp");
        secretKey = bundle.getString("secretKey");
        CHARSET = bundle.getString("charset");
        AUTH_URL = bundle.getString("auth_url");
        GOOD_NO = bundle.getString("good_no");
        SMS_URL = bundle.getString("sms_url");
        ORDER_URL = bundle.getString("order_url");
        DES_KEY = bundle.getString("des_key");
        ORDER_CANCEL_URL = bundle.getString("order_cancel_url");
        QUIT_URL = bundle.getString("quit_url");
        BIZKEY = bundle.getString("bizKey");
    }

}
