/*
 * Declares account operations: query, lookup, insert, delete, update and status change, each
 * driven by an AccountQueryRequest.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.entity.Account;
import com.cyvolio.channel.api.basechannel.entity.AccountQueryRequest;

import java.util.List;

public interface AccountService {

	/**
	 * 查询账号
	 * 
	 * @param queryRequest
	 */
	List<Account> query(AccountQueryRequest queryRequest);

	int insert(AccountQueryRequest accountQueryRequest);

	int delete(AccountQueryRequest object);

	int update(AccountQueryRequest object);

	int updateStatus(AccountQueryRequest object);

	List<Account> findAccount(AccountQueryRequest accountQueryRequest);
}
