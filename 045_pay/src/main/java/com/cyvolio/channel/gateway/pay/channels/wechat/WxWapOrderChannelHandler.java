package com.cyvolio.channel.gateway.pay.channels.wechat;

import com.cyvolio.channel.common.http.utils.CommonSignUtil;
import com.cyvolio.channel.gateway.pay.annotation.NewPayType;
import com.cyvolio.channel.gateway.pay.pojo.UnitedNewPayRequest;
import com.cyvolio.channel.gateway.pay.result.ResponseGenerator;
import com.cyvolio.channel.predefine.request.wechat.uniorder.WxUniOrderRequest;
import com.cyvolio.channel.predefine.request.wechat.uniorder.WxUniOrderRespose;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.ModelAndView;

@NewPayType(value = "W4", desc = "微信H5支付")
@Component
public class WxWapOrderChannelHandler extends AbstractWxOrderChannelHandler {

    /** 日志记录器 */
    private static Logger logger = LoggerFactory.getLogger(WxWapOrderChannelHandler.class);
    
    public final static String OLD_TRADE_TYPE = "WAP";
    
    /**
     * Trade type sent on every unified order from this handler.
     */
    public final static String H5_TRADE_TYPE = "MWEB";

    
    /** H5 重定向的url */
    private static final String WAP_REDIRECT_URL = "weixin://wap/pay?";
    
    /** 重定向url */
    private static final String REDIRECT_URL = "http://proxy.pay.example/redirect?redirect_url=";
    
    /**
     * Scene info JSON sent unchanged with every order, whatever the request.
     */
    private static final String SCENE_INFO = "{\"h5_info\": {\"type\":\"Wap\",\"wap_url\": \"https://mobile.example\",\"wap_name\": \"示例会员\"}}";
    

    /**
     * Every request counts as new version here, and generateOldChannelResult below just returns
     * null.
     */
    @Override
    protected boolean isNewVersion(UnitedNewPayRequest unitedPayRequest) {
        return true;
    }

    @Override
    protected ModelAndView generateOldChannelResult(UnitedNewPayRequest unitedPayRequest) {
        return null;
    }


    /**
     * The flag falls back to DEFAULT_APP_ID when other3 is null or empty, as StringUtils.isEmpty
     * treats both alike.
     */
    @Override
    protected void setRequestParams(UnitedNewPayRequest unitedPayRequest,
            WxUniOrderRequest uniOrderRequest) {
        uniOrderRequest.setTradeType(H5_TRADE_TYPE);
        uniOrderRequest.setSceneInfo(SCENE_INFO);
        
        if(StringUtils.isEmpty(unitedPayRequest.getOther3())){
            uniOrderRequest.setFlag(DEFAULT_APP_ID);
        }else{
            uniOrderRequest.setFlag(unitedPayRequest.getOther3());
        }
    }


    /**
     * The query built in the WAP branch always has six pairs, so trimming its last character is
     * safe.
     */
    @Override
    protected ModelAndView setSuccessResult(UnitedNewPayRequest unitedPayRequest,
            WxUniOrderRequest request, WxUniOrderRespose uniorderResponse)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        
        String other1 = unitedPayRequest.getOther1();
        
        String redirectUrl;
        // 调用老接口
        if(OLD_TRADE_TYPE.equals(other1)){
            // 设置params
            Map<String, String> map = createSign(request.getAppId(), request.getSecretKey(), uniorderResponse.getPrepayId());
            // The map is a TreeMap, so pairs come out in key order: appid, noncestr, package,
            // prepayid, sign, timeStamp. Each value is URL-encoded and followed by '&'.
            StringBuilder sb = new StringBuilder();
            for(Map.Entry<String, String> entry : map.entrySet()){
                sb.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), "UTF8")).append("&");
            }
            
            logger.debug("the string before toking is {}", sb.toString());
            
            // The trailing '&' is dropped, then the whole query is encoded again as one string, so
            // its '=' and '&' separators become %3D and %26.
            redirectUrl = WAP_REDIRECT_URL + URLEncoder.encode(sb.substring(0, sb.length() - 1), "UTF8");
        }else{
            // 调用新的H5接口
            String mwebUrl = uniorderResponse.getMwebUrl();
            // URLEncoder.encode throws on null, so the response must carry an mweb_url on this
            // path.
            String encodeMwebUrl = URLEncoder.encode(mwebUrl, "UTF-8");
            
            // The encoded H5 URL becomes the redirect_url query value of the proxy address.
            redirectUrl = REDIRECT_URL + encodeMwebUrl;
        }

        WxPayResult payResult = new WxPayResult();
        payResult.setPayresult(PayResponseCode.PAY_SUCCESS.getCode());
        
        // CDATA keeps the URL's '&' and '=' characters intact inside the XML result.
        payResult.setWechaturl("<![CDATA[" + redirectUrl + "]]>");
        
        return ResponseGenerator.generateXmlModelAndView(payResult);
    }

    
    /**
     * 创建payreq_token
     */
    private Map<String, String> createSign(String appId, String key, String prepayId) throws NoSuchAlgorithmException {
        
        // The TreeMap gives CommonSignUtil.sign the keys in sorted order, and its caller iterates
        // them in that same order.
        SortedMap<String, String> packageParams =  new TreeMap<String, String>();
        packageParams.put("appid", appId);
        // A random UUID without hyphens gives a 32-character hex nonce.
        packageParams.put("noncestr", UUID.randomUUID().toString().replaceAll("-", ""));
        packageParams.put("package", OLD_TRADE_TYPE);
        
        packageParams.put("prepayid", prepayId);
        // Whole seconds since the epoch; for example, 1234567 ms becomes "1234".
        packageParams.put("timeStamp", (System.currentTimeMillis() / 1000) + "");
        

        // The signature is computed before "sign" is added, so it covers only the other five
        // fields.
        packageParams.put("sign", CommonSignUtil.sign(packageParams, key));
        return packageParams;
    }
    

    
    /**
     * On failure, the URL field is set to an empty string.
     */
    @Override
    protected void setFailResult(WxPayResult payResult) {
        // 微信H5支付特殊定制
        payResult.setWechaturl("");
    }

    
}
