/*
 * Declares save, update and lookup by pay id for failed pay order records.
 */
package com.cyvolio.channel.db.riskcontrol.orm;

import com.cyvolio.channel.db.riskcontrol.pojo.PayOrderFail;

public interface PayOrderFailMapper {
	public void savePayOrderFail(PayOrderFail payOrderFail);
	public void updatePayOrderFail(PayOrderFail payOrderFail);
	public PayOrderFail getPayOrderFail(String xunleiPayId);
}
