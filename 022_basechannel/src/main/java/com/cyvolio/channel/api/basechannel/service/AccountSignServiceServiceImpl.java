/*
 * Implements AccountSignServiceService by handing each AccountSignService entity unchanged to
 * AccountSignServiceDao and returning its result. No method adds validation, transformation or
 * state beyond the injected DAO.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.dao.AccountSignServiceDao;
import com.cyvolio.channel.api.basechannel.entity.AccountSignService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AccountSignServiceServiceImpl implements AccountSignServiceService {

	/**
	 * This is the only collaborator, and every method delegates to it.
	 */
	@Autowired
	AccountSignServiceDao accountSignServiceDao;
	
	@Override
	public int insert(AccountSignService accountSignService) {
		return accountSignServiceDao.insert(accountSignService);
	}

	@Override
	public int delete(AccountSignService accountSignService) {
		return accountSignServiceDao.delete(accountSignService);
	}

	@Override
	public List<AccountSignService> query(AccountSignService accountSignService) {
		return accountSignServiceDao.query(accountSignService);
	}

	@Override
	public int update(AccountSignService accountSignService) {
		return accountSignServiceDao.update(accountSignService);
	}

	@Override
	public List<AccountSignService> queryAccountAndService(AccountSignService accountSignService) {
		return accountSignServiceDao.queryAccountAndService(accountSignService);
	}

}
