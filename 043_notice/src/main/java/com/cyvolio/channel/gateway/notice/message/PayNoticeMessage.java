/*
 * Carries one payment id and its PayResult through the JMS queue. PayNoticeSender enqueues it, and
 * PayNoticeReceiver casts the ObjectMessage payload back to this type, so it has to stay
 * Serializable.
 */
package com.cyvolio.channel.gateway.notice.message;

import com.cyvolio.channel.gateway.common.pojo.PayResult;

import java.io.Serializable;

public class PayNoticeMessage implements Serializable {
	private static final long serialVersionUID = 8192762535540952868L;

	private String xunleiPayId;
	private PayResult payResult;

	public PayNoticeMessage(String xunleiPayId, PayResult payResult) {
		this.xunleiPayId = xunleiPayId;
		this.payResult = payResult;
	}

	public String getXunleiPayId() {
		return xunleiPayId;
	}

	public void setXunleiPayId(String xunleiPayId) {
		this.xunleiPayId = xunleiPayId;
	}

	public PayResult getPayResult() {
		return payResult;
	}

	public void setPayResult(PayResult payResult) {
		this.payResult = payResult;
	}

}
