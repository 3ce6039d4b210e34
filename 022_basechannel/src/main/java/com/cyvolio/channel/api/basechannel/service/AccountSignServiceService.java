/*
 * Declares create, delete, update and query operations on AccountSignService records, each taking
 * and returning the same entity type.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.entity.AccountSignService;

import java.util.List;

public interface AccountSignServiceService {
	
	/** 插入*/
	int insert(AccountSignService accountSignService);
	
	/** 删除*/
	int delete(AccountSignService accountSignService);
	
	/** 更新*/
	int update(AccountSignService accountSignService);
	
	/** 查询*/
	List<AccountSignService> query(AccountSignService accountSignService);
	
	/** 查询 - 账号名和签约产品名称*/
	List<AccountSignService> queryAccountAndService(AccountSignService accountSignService);
	
}
