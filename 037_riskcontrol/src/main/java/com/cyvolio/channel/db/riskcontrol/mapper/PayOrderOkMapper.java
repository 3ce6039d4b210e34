/*
 * Data-access interface that loads the PayOrderOk record for one pay id.
 */
package com.cyvolio.channel.db.riskcontrol.mapper;

import com.cyvolio.channel.db.riskcontrol.pojo.PayOrderOk;

public interface PayOrderOkMapper {

	public PayOrderOk getPayOrderOk(String xunleiPayId);

}
