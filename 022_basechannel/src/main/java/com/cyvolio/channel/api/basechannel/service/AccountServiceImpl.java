/*
 * Implements AccountService by passing each request straight to AccountDao and returning the DAO's
 * result. Only insert adds a step: it first draws a new account number from CommonService and
 * writes it into the request before the row is inserted.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.constants.Constants;
import com.cyvolio.channel.api.basechannel.dao.AccountDao;
import com.cyvolio.channel.api.basechannel.entity.Account;
import com.cyvolio.channel.api.basechannel.entity.AccountQueryRequest;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AccountServiceImpl implements AccountService {

	static final private Logger logger = LoggerFactory.getLogger(AccountServiceImpl.class);

	@Autowired
	private AccountDao accountDao;
	@Autowired
	private CommonService commonService;
	@Override
	public List<Account> query(AccountQueryRequest object) {

		return accountDao.query(object);
	}
	@Override
	public int delete(AccountQueryRequest object) {
		return accountDao.delete(object);
	}
	@Override
	public int insert(AccountQueryRequest object) {
		
		// The number is generated here, so any accountNo the caller already set is overwritten.
		// The request object itself is changed, which leaves the new number visible to the caller
		// after insert returns.
		String accountNo = commonService.getCommonNo(Constants.COLUMN_ACCOUINT_NO, Constants.TABLE_NAME_ACCOUNT);
		object.setAccountNo(accountNo);
		return accountDao.insert(object);
	}
	@Override
	public int update(AccountQueryRequest object) {
		return accountDao.update(object);
	}
	@Override
	public int updateStatus(AccountQueryRequest object) {
		return accountDao.updateStatus(object);
	}
	@Override
	public List<Account> findAccount(AccountQueryRequest object) {
		return accountDao.findAccount(object);
	}

	

}
