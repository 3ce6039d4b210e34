/*
 * Declares query, lookup, insert, delete, update and status-change operations on business records,
 * plus a lookup by business number.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.entity.Biz;
import com.cyvolio.channel.api.basechannel.entity.BizQueryRequest;

import java.util.List;

public interface BizService {

	/**
	 * 查询业务
	 * @param queryRequest
	 */
	List<Biz> query(BizQueryRequest queryRequest);

	int insert(BizQueryRequest bizQueryRequest);

	List<Biz> findBusiess(BizQueryRequest businessQueryRequest);

	int delete(BizQueryRequest object);
	
	int updateStatus(BizQueryRequest object);

	int update(BizQueryRequest object);

	List<Biz> findBizByBizNo(String bizNo);

}
