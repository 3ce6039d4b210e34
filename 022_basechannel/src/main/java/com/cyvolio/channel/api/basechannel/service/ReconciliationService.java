/*
 * Declares insertion of reconciliation records and their removal by reconciliation number.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.entity.ReconciliationQueryRequest;

public interface ReconciliationService {
	
	void insert(ReconciliationQueryRequest reconciliationQueryRequest);

	/**
	 * 删除对帐记录
	 * @param recNo
	 */
	void delete(String recNo);
	
}
