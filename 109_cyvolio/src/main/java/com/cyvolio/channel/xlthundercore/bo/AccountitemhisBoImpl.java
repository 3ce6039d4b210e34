/*
 * Wraps an IAccountitemhisDao for history records, and most methods hand their arguments straight
 * to it. queryAccountTransvalue is the one method that builds its own filter. It fills a fresh
 * Accountitemhis with a fixed transaction kind, account type, direction and business-number range,
 * adds the caller's dates, and passes that object to the DAO. statBizchannelReport takes an
 * Accountitem rather than an Accountitemhis as its filter. The DAO must be injected through
 * setAccountitemhisDao before any method is called.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.dao.IAccountitemhisDao;
import com.cyvolio.channel.xlthundercore.vo.Accountitem;
import com.cyvolio.channel.xlthundercore.vo.Accountitemhis;
import com.cyvolio.channel.xlthundercore.vo.Bizinfo;
import com.cyvolio.channel.xlthundercore.vo.UserBonusInfo;
import com.cyvolio.channel.xlthundercore.vo.UserTransValueInfo;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class AccountitemhisBoImpl extends BaseBo implements IAccountitemhisBo {

	private IAccountitemhisDao accountitemhisDao;

	public void deleteAccountitemhisById(long... seqids) {
		this.getAccountitemhisDao().deleteAccountitemhisById(seqids);
	}

	public void deleteAccountitemhis(Accountitemhis data) {
		this.getAccountitemhisDao().deleteAccountitemhis(data);
	}

	public Accountitemhis findAccountitemhis(Accountitemhis data) {
		return this.getAccountitemhisDao().findAccountitemhis(data);
	}

	public Accountitemhis getAccountitemhisById(long seqid) {
		return this.getAccountitemhisDao().getAccountitemhisById(seqid);
	}

	public void insertAccountitemhis(Accountitemhis data) {
		this.getAccountitemhisDao().insertAccountitemhis(data);
	}

	public Sheet<Accountitemhis> queryAccountitemhis(Accountitemhis data,
			PagedFliper fliper) {
		return this.getAccountitemhisDao().queryAccountitemhis(data, fliper);
	}

	public void updateAccountitemhis(Accountitemhis data) {
		this.getAccountitemhisDao().updateAccountitemhis(data);
	}

	public IAccountitemhisDao getAccountitemhisDao() {
		return accountitemhisDao;
	}

	public void setAccountitemhisDao(IAccountitemhisDao accountitemhisDao) {
		this.accountitemhisDao = accountitemhisDao;
	}

	public List<UserBonusInfo> queryAccountValueGroupByBizNo(UserBonusInfo data) {
		return this.getAccountitemhisDao().queryAccountValueGroupByBizNo(data);
	}

	/**
	 * Only fromdate and todate vary between calls, so callers cannot change the kind, type,
	 * direction or bizno range through this method. The date strings are passed on as given,
	 * without parsing or checking their order.
	 */
	public List<UserTransValueInfo> queryAccountTransvalue(String fromdate,
			String todate) {
		Accountitemhis data = new Accountitemhis();
		data.setTranskind(ThundercoreConstant.TRANS_KIND_RECHARGE);
		data.setAccounttype(ThundercoreConstant.ACCOUNT_TYPE_XUNLEI);
		data.setTransdirection(ThundercoreConstant.TRANS_DIRECTION_CREDIT);
		// The bounds are strings, so the leading zeros of "000010" and "001040" are kept, and how
		// they compare against stored values is decided by the DAO query.
		data.setMinbizno("000010");
		data.setMaxbizno("001040");
		data.setFromdate(fromdate);
		data.setTodate(todate);
		return getAccountitemhisDao().queryAccountTransvalue(data);
	}
	
	// 业务流水汇总
	public List<Bizinfo> statBizchannelReport(Accountitem data){
		// Forwards the Accountitem filter unchanged and returns the DAO's per-business summary
		// list.
		return this.getAccountitemhisDao().statBizchannelReport(data);
	}
}
