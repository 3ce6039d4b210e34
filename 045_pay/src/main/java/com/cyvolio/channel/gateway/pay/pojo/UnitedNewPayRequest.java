/*
 * Carries one pay request of the newer interface, with each client field tagged by @ParamName and
 * Bean Validation constraints, while xunleiPayId, channelHandler, orderGroup and orderType carry
 * no annotations. Under Hibernate Validator, @NotEmpty rejects null and empty values, while
 * @Length and @Size pass null, so an optional field with min 1 rejects only an empty string.
 * WechatWebChannelHandler reads the amount, client IP, product name and description, other3 and
 * xunleiPayId to build its order.
 */
package com.cyvolio.channel.gateway.pay.pojo;

import com.cyvolio.channel.gateway.common.annotation.ParamName;
import com.cyvolio.channel.gateway.pay.channels.NewChannelHandler;

import java.io.Serializable;

import javax.validation.constraints.Min;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotEmpty;
import org.hibernate.validator.constraints.Range;
import org.hibernate.validator.constraints.URL;

public class UnitedNewPayRequest implements Serializable {
    @NotEmpty(message = "invalid version")
    @Size(min = 1, max = 10)
    @ParamName("version")
    private String version;

    @Length(min = 1, max = 10, message = "invalid input_charset")
    @Min(value = 1, message = "invalid pageCharset")
    @ParamName("pageCharset")
    private String pageCharset;

    @NotEmpty(message = "invalid bgUrl")
    @URL(regexp = "(http://|https://){1}[\\w+&@#/%?=~_|!:,.;]+", message = "invalid bgUrl")
    @Size(min = 1, max = 255)
    @ParamName("bgUrl")
    private String bgUrl;
    
    /**
     * Same URL rules as bgUrl but optional: null passes every check, while an empty string fails
     * the size minimum.
     */
    @URL(regexp = "(http://|https://){1}[\\w+&@#/%?=~_|!:,.;]+", message = "invalid fgUrl")
    @Size(min = 1, max = 255)
    @ParamName("fgUrl")
    private String fgUrl;
    
    @NotEmpty(message = "invalid biz_no")
    @Length(max = 30,min = 1, message = "invalid biz_no")
    @ParamName("bizNo")
    private String bizNo;

    @NotEmpty(message = "invalid orderId")
    @Length(min = 1, max = 30, message = "invalid orderId")
    @ParamName("orderId")
    private String orderId;

    @NotEmpty(message = "invalid orderAmt")
    @Range(max = 100000000, min = 1, message = "invalid order_amt")
    @ParamName("orderAmt")
    private String orderAmt;

    /**
     * Exactly 14 characters that also read as a number of at least 1, so a 14-digit value such as
     * 12345678901234 passes.
     */
    @NotEmpty(message = "invalid orderTime")
    @Min(value = 1, message = "invalid orderTime")
    @Length(max = 14, min = 14, message = "invalid orderTime")
    @ParamName("orderTime")
    private String orderTime;
    
    /**
     * One or two characters; copied into the Redirect row the WeChat handler writes.
     */
    @NotEmpty(message = "invalid payType")
    @Length(min = 1, max = 2, message = "invalid payType")
    @ParamName("payType")
    private String payType;

    /**
     * 7 characters is the shortest dotted IPv4 form (four single digits and three dots) and 15 the
     * longest (four three-digit groups), but only the length is checked. Sent to WeChat as
     * spbill_create_ip.
     */
    @NotEmpty(message = "invalid clientIp")
    @Length(min = 7, max = 15, message = "invalid clientIp")
    @ParamName("clientIp")
    private String clientIp;

    @ParamName("bankNo")
    @Size(min = 1, max = 30)
    private String bankNo;

    @ParamName("payerContact")
    @Size(min = 1, max = 60)
    private String payerContact;

    @ParamName("payerName")
    @Size(min = 1, max = 60)
    private String payerName;

    /**
     * At most 20 characters; sent to WeChat as the order body.
     */
    @NotEmpty(message = "invalid productName")
    @Length(min = 1, max = 20, message = "invalid productName")
    @ParamName("productName")
    private String productName;

    /**
     * Sent to WeChat as the order detail.
     */
    @NotEmpty(message = "invalid productDesc")
    @Length(min = 1, max = 255, message = "invalid productDesc")
    @ParamName("productDesc")
    private String productDesc;

    @Length(min = 1, max = 30, message = "invalid xunleiId")
    @ParamName("xunleiId")
    private String xunleiId;

    @Length(min = 1, max = 30, message = "invalid xlnumId")
    @ParamName("xlnumId")
    private String xlnumId;

    /**
     * The only client field with no length check.
     */
    @ParamName("peerId")
    private String peerId;

    @ParamName("ext1")
    @Length(min = 1, max = 255)
    private String ext1;

    @Length(min = 1, max = 255)
    @ParamName("ext2")
    private String ext2;

    @Length(min = 1, max = 60)
    @ParamName("other1")
    private String other1;

    @Length(min = 1, max = 60)
    @ParamName("other2")
    private String other2;

    /**
     * Optional; when null, the WeChat handler writes its default app id into it before use, and
     * otherwise its value selects the merchant and is sent as appid.
     */
    @ParamName("other3")
    @Length(min = 1, max = 60)
    private String other3;

    @NotEmpty(message = "invalid signMsg")
    @Length(min = 1, max = 255, message = "invalid signMsg")
    @ParamName("signMsg")
    private String signMsg;
    
    /**
     * The WeChat handler sends this as out_trade_no and as the Redirect orderId, so it must be set
     * before that handler runs.
     */
    private String xunleiPayId;     //系统内部流水账号
    
    /**
     * Typed to NewChannelHandler, unlike the ChannelHandler held by UnitedPayRequest.
     */
    private NewChannelHandler<?> channelHandler; //渠道Handler
    
    private String orderGroup; //订单产品组
    
    private String orderType;  //订单业务组
    

    public NewChannelHandler<?> getChannelHandler() {
		return channelHandler;
	}

	public void setChannelHandler(NewChannelHandler<?> channelHandler) {
		this.channelHandler = channelHandler;
	}

	public String getOrderAmt() {
        return orderAmt;
    }

    public void setOrderAmt(String orderAmt) {
        this.orderAmt = orderAmt;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }
    
    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public String getFgUrl() {
        return fgUrl;
    }

    public void setFgUrl(String fgUrl) {
        this.fgUrl = fgUrl;
    }

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getPageCharset() {
        return pageCharset;
    }

    public void setPageCharset(String pageCharset) {
        this.pageCharset = pageCharset;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayerContact() {
        return payerContact;
    }

    public void setPayerContact(String payerContact) {
        this.payerContact = payerContact;
    }

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public String getPeerId() {
        return peerId;
    }

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getXlnumId() {
        return xlnumId;
    }

    public void setXlnumId(String xlnumId) {
        this.xlnumId = xlnumId;
    }

    public String getXunleiId() {
        return xunleiId;
    }

    public void setXunleiId(String xunleiId) {
        this.xunleiId = xunleiId;
    }

    public String getSignMsg() {
        return signMsg;
    }

    public void setSignMsg(String signMsg) {
        this.signMsg = signMsg;
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public String getExt2() {
        return ext2;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public String getOther1() {
        return other1;
    }

    public void setOther1(String other1) {
        this.other1 = other1;
    }

    public String getOther2() {
        return other2;
    }

    public void setOther2(String other2) {
        this.other2 = other2;
    }

    public String getOther3() {
        return other3;
    }

    /**
     * The only setter the WeChat handler calls, to fill a missing app id; the change stays on this
     * request object.
     */
    public void setOther3(String other3) {
        this.other3 = other3;
    }

	public String getXunleiPayId() {
		return xunleiPayId;
	}

	public void setXunleiPayId(String xunleiPayId) {
		this.xunleiPayId = xunleiPayId;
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

}
