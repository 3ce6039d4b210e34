/*
 * The same three PayOrderFail operations as PayOrderFailDAO, with identical signatures but no
 * declared exceptions.
 */
package com.cyvolio.channel.db.riskcontrol.mapper;

import com.cyvolio.channel.db.riskcontrol.pojo.PayOrderFail;

public interface PayOrderFailMapper {

	public void  savePayOrderFail(PayOrderFail payOrderFail);

	public void  updatePayOrderFail(PayOrderFail payOrderFail);

	public PayOrderFail getPayOrderFail(String xunleiPayId);

}
