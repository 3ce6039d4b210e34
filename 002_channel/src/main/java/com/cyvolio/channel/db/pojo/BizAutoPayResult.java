/*
 * Declares no fields of its own; every property is inherited from BizAutoPayRecord.
 */
package com.cyvolio.channel.db.pojo;

/**
 * 业务续费结果 (biz_auto_pay_result)
 */
public class BizAutoPayResult extends BizAutoPayRecord {
	private static final long serialVersionUID = 509917345316264817L;


}
