/*
 * Declares insertion of reconciliation detail records and their removal by reconciliation number.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.entity.ReconciliationDetailQueryRequest;

public interface ReconciliationDetailService {
	
	void insert(ReconciliationDetailQueryRequest reconciliationDetailQueryRequest);

	/**
	 * 删除对账详情记录
	 * @param recNo
	 */
	void delete(String recNo);
	
}
