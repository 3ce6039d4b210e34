/*
 * Declares no fields of its own; every property is inherited from BizAutoPayRecord.
 */
package com.cyvolio.channel.db.pojo;

/**
 * 业务续费请求 (biz_auto_pay_req)
 */
public class BizAutoPayReq extends BizAutoPayRecord {
	private static final long serialVersionUID = 394099002816665757L;


}
