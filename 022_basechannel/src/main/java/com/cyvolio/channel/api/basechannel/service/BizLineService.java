/*
 * Declares query, lookup, insert, delete and update operations on business lines, each driven by a
 * BizLineQueryRequest.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.entity.BizLine;
import com.cyvolio.channel.api.basechannel.entity.BizLineQueryRequest;

import java.util.List;

public interface BizLineService {

	/**
	 * 查询业务线设置
	 * 
	 * @param queryRequest
	 */
	List<BizLine> query(BizLineQueryRequest queryRequest);

	int insert(BizLineQueryRequest bizLineQueryRequest);

	List<BizLine> findBusinessLine(BizLineQueryRequest businessLineQueryRequest);

	int delete(BizLineQueryRequest object);

	int update(BizLineQueryRequest object);

}
