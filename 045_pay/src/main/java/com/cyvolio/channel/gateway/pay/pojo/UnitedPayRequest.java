/*
 * Carries one pay request of the older snake_case interface, with the same Bean Validation
 * semantics as the newer request: @NotEmpty rejects null and empty, and length checks pass null.
 * Besides the client fields it keeps internal order data and a map of extra parameters.
 * setExtendParam stores the raw extend_param text and replaces extraParamsMap with the result of
 * parsing it, and getExtraParam looks keys up in that map.
 */
package com.cyvolio.channel.gateway.pay.pojo;

import com.google.common.base.Strings;
import com.cyvolio.channel.gateway.common.annotation.ParamName;
import com.cyvolio.channel.gateway.common.constants.GatewayCommon;
import com.cyvolio.channel.gateway.common.utils.StringUtils;
import com.cyvolio.channel.gateway.pay.channels.ChannelHandler;

import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.Min;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotEmpty;
import org.hibernate.validator.constraints.Range;
import org.hibernate.validator.constraints.URL;

public class UnitedPayRequest {
    @NotEmpty( message = "invalid version")
    private String version;

    /**
     * Exactly one character, as is sign_type.
     */
    @ParamName("input_charset")
    @Length(min = 1, max = 1, message = "invalid input_charset")
    private String inputCharset;

    @ParamName("notify_url")
    @NotEmpty(message = "invalid notify_url")
    @URL(regexp = "(http://|https://){1}[\\w+&@#/%?=~_|!:,.;]+", message = "invalid notify_url")
    @Size(min = 1, max = 255)
    private String notifyUrl;

    /**
     * Optional and may be empty, since the minimum is 0; only a value longer than 255 fails.
     */
    @ParamName("page_url")
    @Size(min = 0, max = 255, message = "invalid page_url")
    private String pageUrl;

    /**
     * Exactly nine characters, unlike the 1-to-30 limit of the newer request.
     */
    @ParamName("biz_no")
    @NotEmpty(message = "invalid biz_no")
    @Length(max = 9, min = 9, message = "invalid biz_no")
    private String bizNo;

    @ParamName("biz_order_id")
    @NotEmpty(message = "invalid biz_order_id")
    @Length(min = 1, max = 30, message = "invalid biz_order_id")
    private String bizOrderId;

    @ParamName("order_amt")
    @Range(max = 9999999, min = 1, message = "invalid order_amt")
    private int orderAmt;
    
    @ParamName("pay_type")
    @NotEmpty(message = "invalid pay_type")
    @Length(min = 1, max = 2, message = "invalid pay_type")
    private String payType;
    
    @ParamName("product_id")
    @Min(value = 0, message = "invalid product_id")
    private long productId;

    /**
     * Up to 50 characters, where the newer request allows 20.
     */
    @ParamName("product_name")
    @NotEmpty(message = "invalid product_name")
    @Length(min = 1, max = 50, message = "invalid product_name")
    private String productName;

    @ParamName("product_desc")
    @NotEmpty(message = "invalid product_desc")
    @Length(min = 1, max = 255, message = "invalid product_desc")
    private String productDesc;

    /**
     * Required here, while xunleiId is optional in the newer request.
     */
    @ParamName("xunlei_id")
    @NotEmpty(message = "invalid xunlei_id")
    @Length(min = 1, max = 30, message = "invalid xunlei_id")
    private String xunleiId;

    /**
     * Required, 1 to 64 characters; the newer request has no such field.
     */
    @ParamName("user_show")
    @NotEmpty(message = "invalid user_show")
    @Length(min = 1, max = 64, message = "invalid user_show")
    private String userShow;

    /**
     * Up to 30 characters with no minimum, so an empty value passes.
     */
    @ParamName("peer_id")
    @Length(max = 30, message = "invalid peer_id")
    private String peerId;

    @ParamName("sign_type")
    @NotEmpty(message = "invalid sign_type")
    @Length(min = 1, max = 1, message = "invalid sign_type")
    private String signType;

    @NotEmpty(message = "invalid sign")
    private String sign;

    /**
     * 7 to 15 characters; only the length is checked, not the format.
     */
    @ParamName("client_ip")
    @NotEmpty(message = "invalid client_ip")
    @Length(min = 7, max = 15, message = "invalid client_ip")
    private String clientIp;

    /**
     * This field and the three below carry no constraints.
     */
    @ParamName("extra_common_param")
    private String extraCommonParam;

    @ParamName("extend_param")
    private String extendParam;

    @ParamName("anti_phishing_key")
    private String antiPhishingKey;

    @ParamName("need_phishing_check")
    private String needPhishingCheck;
    
    /**
     * Starts as an empty map, so getExtraParam returns null for every key until setExtendParam
     * replaces it; no other method in this class assigns it.
     */
    private Map<String, String> extraParamsMap = new HashMap<String, String>();
    
    private String xunleiPayId;     //系统内部流水账号
    
    private String orderGroup; //订单产品组
    
    private String orderType;  //订单业务组
    
    private String remark;
    
    /**
     * Typed to ChannelHandler; the newer request holds a NewChannelHandler instead.
     */
    private ChannelHandler<?> channelHandler; //渠道Handler
    
    private String realPayType;

	public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getInputCharset() {
        return inputCharset;
    }

    public void setInputCharset(String inputCharset) {
        this.inputCharset = inputCharset;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public String getBizOrderId() {
        return bizOrderId;
    }

    public void setBizOrderId(String bizOrderId) {
        this.bizOrderId = bizOrderId;
    }

    public int getOrderAmt() {
        return orderAmt;
    }

    public void setOrderAmt(int orderAmt) {
        this.orderAmt = orderAmt;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getXunleiId() {
        return xunleiId;
    }

    public void setXunleiId(String xunleiId) {
        this.xunleiId = xunleiId;
    }

    public String getUserShow() {
        return userShow;
    }

    public void setUserShow(String userShow) {
        this.userShow = userShow;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public String getExtraCommonParam() {
        return extraCommonParam;
    }

    public void setExtraCommonParam(String extraCommonParam) {
        this.extraCommonParam = extraCommonParam;
    }

    public String getExtendParam() {
        return extendParam;
    }

    public void setExtendParam(String extendParam) {
        this.extendParam = extendParam;
        // The map is reassigned on every call, so a second call replaces the pairs from the first;
        // the parsing and separator come from StringUtils and GatewayCommon.
        this.extraParamsMap = StringUtils.StringToMap(extendParam, GatewayCommon.EXTRA_SPLIT_REGEX);
    }

    public String getAntiPhishingKey() {
        return antiPhishingKey;
    }

    public void setAntiPhishingKey(String antiPhishingKey) {
        this.antiPhishingKey = antiPhishingKey;
    }

    public String getNeedPhishingCheck() {
        return needPhishingCheck;
    }

    public void setNeedPhishingCheck(String needPhishingCheck) {
        this.needPhishingCheck = needPhishingCheck;
    }


	/**
	 * Returns the field itself, not a copy, so changes made through it are seen by getExtraParam.
	 */
	public Map<String, String> getExtraParamsMap() {
		return extraParamsMap;
	}

	public String getExtraParam(String key){
		// A null or empty key returns null without touching the map; a key missing from the map
		// also gives null, so callers cannot tell the two cases apart.
		if(Strings.isNullOrEmpty(key)){
			return null;
		}
		return extraParamsMap.get(key);
	}
	
	public String getXunleiPayId() {
		return xunleiPayId;
	}

	public void setXunleiPayId(String xunleiPayId) {
		this.xunleiPayId = xunleiPayId;
	}	
	
	public ChannelHandler<?> getChannelHandler() {
		return channelHandler;
	}

	public void setChannelHandler(ChannelHandler<?> channelHandler) {
		this.channelHandler = channelHandler;
	}

	public String getOrderGroup() {
		return orderGroup;
	}

	public void setOrderGroup(String orderGroup) {
		this.orderGroup = orderGroup;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRealPayType() {
		return realPayType;
	}

	public void setRealPayType(String realPayType) {
		this.realPayType = realPayType;
	}
	
    public String getPeerId() {
        return peerId;
    }

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }

	/**
	 * Lists payType, xunleiId, productName, version, bizNo, bizOrderId, extendParam,
	 * extraCommonParam, orderAmt, userShow and peerId only; sign, clientIp, the URLs and the
	 * internal fields are left out, and null fields print as null.
	 */
	@Override
	public String toString() {
		return new StringBuilder("{").append("payType=").append(payType).append(",xunleiId=").append(xunleiId).append(",productName=").append(productName).append(",version=").append(version).append(",bizNo=").append(bizNo).append(",bizOrderId=").append(bizOrderId).append(",extendParam=")
				.append(extendParam).append(",extraCommonParam=").append(extraCommonParam).append(",orderAmt=").append(orderAmt).append(",userShow=").append(userShow).append(",peerId=").append(peerId).append("}").toString();
	}
}
