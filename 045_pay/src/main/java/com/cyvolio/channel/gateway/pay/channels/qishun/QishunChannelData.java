/*
 * Carries the request fields sent to the Qishun channel and, through the ChannelData interface,
 * the channel order id and the fee split in fen. QishunChannelHandler fills it field by field and
 * then builds applyUrl from it. Fields such as rmb and tel therefore hold whatever form that
 * branch chose, for example a formatted amount on one branch and the raw amount on the other. The
 * amount methods derive everything from rmb, so rmb must be set before they or toString are
 * called.
 */
package com.cyvolio.channel.gateway.pay.channels.qishun;

import com.cyvolio.channel.gateway.common.pay.ChannelData;

public class QishunChannelData implements ChannelData {

	 
	 private String rmb;
	 private String proNo;
	 private String user;
	 private String area;
	 private String tel;
	 private String merchantNo; //商户号
	 private String orderId; //商户订单号
	 private String productId; //产品ID
	 private String confirm;//确认类型
	 private String uip; //用户IP
	 private String channelId;
	 private String kkt;
	 private String applyUrl;
	 private String rmbfact;
	 private String trandeNo;//齐顺处订单Id
	 
	 

	private boolean isThunder = false;

	 /**
	  * phoneType and productType start as empty strings rather than null, so toString prints them
	  * blank when they are unset.
	  */
	 private String phoneType = "";
	 private String productType = "";

	
	 
	 public String getPhoneType() {
		return phoneType;
	}

	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public void setRmb(String rmb) {
		this.rmb = rmb;
	}

	public String getRmb() {
		return rmb;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getUser() {
		return user;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getArea() {
		return area;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getTel() {
		return tel;
	}

	public void setConfirm(String confirm) {
		this.confirm = confirm;
	}

	public String getConfirm() {
		return confirm;
	}

	public void setUip(String uip) {
		this.uip = uip;
	}

	public String getUip() {
		return uip;
	}
	
	public void setKkt(String kkt) {
		this.kkt = kkt;
	}

	public String getKkt() {
		return kkt;
	}
	
	public void setApplyUrl(String applyUrl) {
		this.applyUrl = applyUrl;
	}

	public String getApplyUrl() {
		return applyUrl;
	}

	public boolean isThunder() {
		return isThunder;
	}

	public void setThunder(boolean isThunder) {
		this.isThunder = isThunder;
	}

	public String getProNo() {
		return proNo;
	}

	public void setProNo(String proNo) {
		this.proNo = proNo;
	}

	public String getMerchantNo() {
		return merchantNo;
	}

	public void setMerchantNo(String merchantNo) {
		this.merchantNo = merchantNo;
	}

	public String getOrderId() {
		return orderId;
	}
	
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	
	public String getProductId() {
		return productId;
	}
	
	
	public void setProductId(String productId) {
		this.productId = productId;
	}
	
	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getRmbfact() {
		return rmbfact;
	}

	public void setRmbfact(String rmbfact) {
		this.rmbfact = rmbfact;
	}

	public String getTrandeNo() {
		return trandeNo;
	}

	public void setTrandeNo(String trandeNo) {
		this.trandeNo = trandeNo;
	}

	@Override
	public String getChannelOrderId() {
		// The channel order id is the Qishun-side order number held in trandeNo, not the merchant
		// orderId.
		return this.getTrandeNo();
	}
	
    /**
     * 生成同步响应通知或返回时，给予接入方延伸数据
     */
    @Override
    public String generateOkExtJson() {
        return null;
    }
    
    
    @Override
	public int getFareAmt() {
		// rmb is parsed as whole yuan, and parseInt accepts leading zeros. The fare is 53 percent
		// of it, in fen: for rmb "20" the product 20*0.53*100 is about 1060, and the int cast
		// truncates any fraction. A null or non-numeric rmb throws NumberFormatException.
		return (int)(Integer.parseInt(getRmb())* 0.53*100);
	}
	
	@Override
	public int getFactAmt() {
		// The fact amount is the full amount in fen less the fare, so rmb "20" gives 2000 minus a
		// fare of about 1060, roughly 940.
		return (Integer.parseInt(getRmb())*100 - getFareAmt());
	}


	@Override
	public String toString() {
		// Also prints computed values, including getFareAmt and getFactAmt. Calling it before rmb
		// holds a number therefore throws NumberFormatException. The handler's parameterized debug
		// logs of this object run it only when that level is enabled.
		StringBuilder buf = new StringBuilder();
		buf.append("QishunChannelData [rmb=").append(rmb).append(", proNo=").append(proNo).append(", user=")
		.append(user).append(", area=").append(area).append(", tel=").append(tel).append(", merchantNo=")
		.append(merchantNo).append(", orderId=").append(orderId).append(", productId=").append(productId).append(", confirm=")
		.append(confirm).append(", uip=").append(uip).append(", channelId=").append(channelId).append(", kkt=").append(kkt)
		.append(", applyUrl=").append(applyUrl).append(", rmbfact=").append(rmbfact).
		
        append(", isThunder=").append(isThunder).append(", phoneType=").append(phoneType).append(", productType=").append(productType).
		
		append(", getPhoneType()=").append(getPhoneType()).append(", getProductType()=").append(getProductType()).
		append(", getRmb()=").append(getRmb()).append(", getUser()=").append(getUser()).append(", getArea()=").append(getArea()).append(", getTel()=")
		.append(getTel()).append(", getConfirm()=").append(getConfirm()).append(", getUip()=").append(getUip()).append(", getKkt()=").append(getKkt())
		.append(", getApplyUrl()=").append(getApplyUrl()).append(", isThunder()=").append(isThunder()).append(", getProNo()=")
		.append(getProNo()).append(", getMerchantNo()=").append(getMerchantNo()).append(", getOrderId()=").append(getOrderId()).
		append(", getProductId()=").append(getProductId()).append(", getChannelId()=").append(getChannelId()).append(", getRmbfact()=").
		append(getRmbfact()).append(", getChannelOrderId()=").append(getChannelOrderId()).append(", generateOkExtJson()=").append(generateOkExtJson()).append(", getFareAmt()=").
		append(getFareAmt()).append(", getFactAmt()=").append(getFactAmt()).toString();
		
		return buf.toString();
	}
 
	
	 
	 
}
