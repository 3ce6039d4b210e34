/*
 * Turns a unified pay request into a Baidu Wallet payment result, choosing one of two paths from
 * the request's "from" extra parameter. The value "SDK" returns a direct result that wraps a
 * parameter string for the client SDK. Any other value builds a signed query string and returns a
 * GET redirect to the cashier desk URL. Both paths first fill a BaiduWalletChannelData from the
 * request and from BaiduWalletChannelInfo. If the "activity" extra parameter matches the
 * configured activity id, the merchant number, key and URLs all switch to the activity set. An
 * encoding failure on either path is logged and turned into a failure result.
 */
package com.cyvolio.channel.gateway.pay.channels.baiduwallet;

import com.google.common.base.Strings;
import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;
import com.cyvolio.channel.gateway.common.result.DirectReturnResult;
import com.cyvolio.channel.gateway.common.result.InterfaceProcessResult;
import com.cyvolio.channel.gateway.common.result.RedirectGetResult;
import com.cyvolio.channel.gateway.common.result.ReturnResult;
import com.cyvolio.channel.gateway.pay.annotation.PayType;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelHandler;
import com.cyvolio.channel.gateway.pay.pojo.UnitedPayRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import com.cyvolio.channel.gateway.common.constants.JspPathConstants;

@Component
@PayType(value ="E5", desc="百度钱包余额支付")
public class BaiduWalletChannelHandler extends AbstractChannelHandler<ReturnResult> {
    private static final String SDK = "SDK";
	private static final Logger logger = LoggerFactory.getLogger(BaiduWalletChannelHandler.class);

	@Autowired
	private BaiduWalletChannelInfo baiduWalletChannelInfo;

    @Override
    public ReturnResult generateChannelResult(UnitedPayRequest unitedPayRequest) {
        logger.debug("generateChannelResult...");
        String from = unitedPayRequest.getExtraParam("from");

        // The match is exact and case-sensitive, so a null or missing "from" goes to the desk
        // redirect.
        if(SDK.equals(from)){	//百度钱包SDK支付
        	return generateSDKResult(unitedPayRequest);
        }
        
        BaiduWalletChannelData data = generateBaiduWalletChannelData(unitedPayRequest);
        try {
			// The sign is computed from the filled data before the query string is built, and it
			// is appended after every other parameter.
			data.setSign(BaiduWalletUtils.generateReqSignMsg(data));
	        
			// Parameters are written in a fixed order. An unset optional parameter keeps its key
			// with an empty value, and text values are URL-encoded as GBK.
			StringBuilder sb = new StringBuilder("");
	        sb.append("currency=1");
	        sb.append("&extra=");
	        if(!Strings.isNullOrEmpty(data.getExtra())){
	        	sb.append(URLEncoder.encode(data.getExtra(), "gbk"));
	        }
	        sb.append("&expire_time=");
	        if(!Strings.isNullOrEmpty(data.getExpireTime())){
	        	sb.append(data.getExpireTime());
	        }
	        sb.append("&goods_desc=").append(URLEncoder.encode(data.getGoodsName(), "gbk"));
	        sb.append("&goods_name=").append(URLEncoder.encode(data.getGoodsName(), "gbk"));
	        sb.append("&goods_url=");
	        if(!Strings.isNullOrEmpty(data.getGoodsUrl())){
	        	sb.append(URLEncoder.encode(data.getGoodsUrl(), "gbk"));
	        }
	        sb.append("&input_charset=");
	        if(!Strings.isNullOrEmpty(data.getInputCharset())){
	        	sb.append(data.getInputCharset());
	        }else{
	        	sb.append("1");	//默认为utf-8
	        }
	        sb.append("&order_create_time=").append(data.getOrderCreateTime());
	        sb.append("&order_no=").append(data.getOrderNo());
	        sb.append("&page_url=");
	        if(!Strings.isNullOrEmpty(data.getPageUrl())){
	        	sb.append(URLEncoder.encode(data.getPageUrl(), "gbk"));
	        }
	        sb.append("&pay_type=").append(data.getBaiduPayType());
	        sb.append("&return_url=").append(URLEncoder.encode(data.getReturnUrl(), "gbk"));
	        sb.append("&service_code=");
	        if(!Strings.isNullOrEmpty(data.getServiceCode())){
	        	sb.append(data.getServiceCode());
	        }else{
	        	sb.append("1"); //默认生活缴费
	        }
	        sb.append("&sign_method=");
	        if(!Strings.isNullOrEmpty(data.getSignMethod())){
	        	sb.append(data.getSignMethod());
	        }else{
	        	sb.append("1"); //默认md5
	        }
	        sb.append("&sp_no=").append(data.getSpNo());
	        sb.append("&total_amount=").append(data.getTotalAmount());
	        // These three keys are always sent with empty values.
	        sb.append("&transport_amount=&unit_amount=&unit_count=");
	        sb.append("&version=2");
	        sb.append("&sp_uno=");
            if (!Strings.isNullOrEmpty(data.getSpUno())) {
                sb.append(data.getSpUno());
            }
            sb.append("&buyer_sp_username=");
            if(!Strings.isNullOrEmpty(data.getBuyerSpUsername())){
                sb.append(data.getBuyerSpUsername());
            }
	        sb.append("&sign=").append(data.getSign());
	        // The activity flag stored on the data picks the desk URL, so an activity request goes
	        // to the activity desk together with the activity merchant number.
	        String baiduUrl = baiduWalletChannelInfo.getBaiduDeskUrl(data.isActivity());
	        baiduUrl = baiduUrl + "?" + sb.toString();
	        logger.info("baiduwallet_requrl:{}",baiduUrl);
					
	        // "00" marks success. On failure the code is "99", the redirect URL is null and the
	        // default failure page path is set instead.
	        return new RedirectGetResult(InterfaceReqResult.SUCCESS, "00", "", null, baiduUrl);
		} catch (UnsupportedEncodingException e) {
			logger.error(e.getMessage(), e);
		}
        
		return new RedirectGetResult(InterfaceReqResult.FAIL, "99", "程序异常，请稍后再试", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH,null);
}
    
    /**
     * Returns the SDK parameter string inside a DirectReturnResult instead of a redirect. On an
     * encoding failure it returns FAIL with an empty parameter string, so the wrapped result is
     * still present.
     */
    private ReturnResult generateSDKResult(UnitedPayRequest unitedPayRequest) {
    	BaiduWalletChannelData data = generateBaiduWalletSDKChannelData(unitedPayRequest);
		try {
			String baiduParams = BaiduWalletUtils.generateSDKParams(data);
			logger.info("baidu_sdk_response:{}", baiduParams);
    		return new DirectReturnResult(InterfaceReqResult.SUCCESS, "", "", null, new InterfaceProcessResult("", new BaiduWalletSDKResult(baiduParams)));
		} catch (UnsupportedEncodingException e) {
			logger.error(e.getMessage(), e);
		}
    	return new DirectReturnResult(InterfaceReqResult.FAIL, "", "发生错误，请稍后再试", null, new InterfaceProcessResult("", new BaiduWalletSDKResult("")));
	}
    
    /**
     * Unlike the desk data, this sets no bank number, card type, currency, charset, service code,
     * sign method, version or Baidu pay type. It also adds the SDK request type from
     * configuration.
     */
    private BaiduWalletChannelData generateBaiduWalletSDKChannelData(UnitedPayRequest unitedPayRequest){
        boolean isActivity = baiduWalletChannelInfo.isActivity(unitedPayRequest.getExtraParam("activity"));
        
        BaiduWalletChannelData data = new BaiduWalletChannelData();
        data.setActivity(isActivity);
        data.setBuyerIp(unitedPayRequest.getClientIp());
        data.setBuyerSpUsername(null);
        data.setExpireTime(BaiduWalletUtils.generateTime(3));
        data.setExtra(unitedPayRequest.getXunleiId());
        data.setGoodsDesc(unitedPayRequest.getProductDesc());
        data.setGoodsName(unitedPayRequest.getProductName());
        data.setOrderCreateTime(BaiduWalletUtils.generateTime(0));
        data.setOrderNo(unitedPayRequest.getXunleiPayId());
        data.setPageUrl(baiduWalletChannelInfo.getPageUrl(isActivity));
		data.setPayType(unitedPayRequest.getPayType());
        data.setReturnUrl(baiduWalletChannelInfo.getReturnUrl(isActivity));
        data.setSpNo(baiduWalletChannelInfo.getSpNo(isActivity));
        // getSpKey matches on the sp number set just above, so this call must follow setSpNo. An
        // sp number that matches neither configured value gives a null key.
        data.setSpKey(baiduWalletChannelInfo.getSpKey(data.getSpNo()));
        data.setSpUno(unitedPayRequest.getXunleiId());
        data.setTotalAmount(unitedPayRequest.getOrderAmt());
        data.setSpRequestType(baiduWalletChannelInfo.getSpRequestType());
        return data;
    }

    private BaiduWalletChannelData generateBaiduWalletChannelData(UnitedPayRequest unitedPayRequest){
    		// The flag is resolved once so that the page URL, return URL, sp number and key all
    		// come from the same regular or activity configuration.
    		boolean isActivity = baiduWalletChannelInfo.isActivity(unitedPayRequest.getExtraParam("activity"));

        BaiduWalletChannelData data = new BaiduWalletChannelData();
        data.setActivity(isActivity);
		// A missing or unknown bank or card type gives an empty bank number rather than null.
		data.setBankNo(baiduWalletChannelInfo.getBaiduWalletBankNo(unitedPayRequest.getExtraParam("bank_no"), unitedPayRequest.getExtraParam("card_type")));
        data.setBuyerIp(unitedPayRequest.getClientIp());
        data.setBuyerSpUsername(null);
        data.setCardType(unitedPayRequest.getExtraParam("card_type"));
        data.setCurrency("1"); //默认值：1。 1表示人民币，当前仅支持人民币
        data.setExpireTime(BaiduWalletUtils.generateTime(3));
        data.setExtra(unitedPayRequest.getXunleiId());
        data.setGoodsDesc(unitedPayRequest.getProductDesc());
        data.setGoodsName(unitedPayRequest.getProductName());
        data.setInputCharset("1"); //默认值 1（ 1表示UTF-8，2表示GBK）
        data.setOrderCreateTime(BaiduWalletUtils.generateTime(0));
        data.setOrderNo(unitedPayRequest.getXunleiPayId());
        data.setPageUrl(baiduWalletChannelInfo.getPageUrl(isActivity));
		data.setPayType(unitedPayRequest.getPayType());
		// This depends on the gateway pay type set on the line above. A type absent from the
		// configured mapping falls back to "1".
		data.setBaiduPayType(baiduWalletChannelInfo.getBaiduPayType(data.getPayType()));
        data.setReturnUrl(baiduWalletChannelInfo.getReturnUrl(isActivity));
        data.setServiceCode("1"); //当业务分类为生活缴费时(相当于支付),1表示生活缴费，其他值不允许。当前默认传1
        data.setSignMethod("1"); //签名类型，默认值：1（ 1表示MD5， 2 表示RSA）
        data.setSpNo(baiduWalletChannelInfo.getSpNo(isActivity));
        data.setSpKey(baiduWalletChannelInfo.getSpKey(data.getSpNo()));
        data.setSpUno(unitedPayRequest.getXunleiId());
        data.setTotalAmount(unitedPayRequest.getOrderAmt());
        data.setVersion("2");
        return data;
    }
    
	/**
	 * Records which merchant number served the request as JSON built by string concatenation. A
	 * null sp number becomes the text null inside the quotes, giving {"spNo":"null"}.
	 */
	@Override
	public String analyzeExtParams(UnitedPayRequest unitedPayRequest) {
		String activity = unitedPayRequest.getExtraParamsMap().get("activity");
		boolean isActivity = baiduWalletChannelInfo.isActivity(activity);
		String spNo = baiduWalletChannelInfo.getSpNo(isActivity);
		return "{\"spNo\":\""+spNo+"\"}";
	}
	
	/**
	 * Stores the "from" extra parameter as the remark, so SDK payments get "SDK" and desk payments
	 * get whatever "from" held, possibly null.
	 */
	@Override
	public String generateRemark(UnitedPayRequest payRequest) {
		return payRequest.getExtraParam("from");
	}

}
