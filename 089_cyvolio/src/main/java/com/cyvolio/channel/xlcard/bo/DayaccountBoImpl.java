/*
 * Builds one day's closing record for an account from the previous day's closing balance and that
 * day's debit and credit totals. It also passes plain CRUD, paged query and a sum straight to an
 * injected IDayaccountDao. generateDayaccount reads yesterday's record through queryDayaccount,
 * sums the day's account items through IFacade.INSTANCE, and returns the new Dayaccount without
 * saving it.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IDayaccountDao;
import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.vo.Accountitem;
import com.cyvolio.channel.xlcard.vo.Dayaccount;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class DayaccountBoImpl extends BaseBo implements IDayaccountBo {

	/**
	 * Set through setDayaccountDao; every DAO-backed method throws NullPointerException before it
	 * is set.
	 */
	private IDayaccountDao dayaccountDao;

	@Override
	public void deleteDayaccountById(long... seqids) {
		getDayaccountDao().deleteDayaccountById(seqids);
	}

	@Override
	public void deleteDayaccount(Dayaccount data) {
		getDayaccountDao().deleteDayaccount(data);
	}

	@Override
	public Dayaccount findDayaccount(Dayaccount data) {
		return getDayaccountDao().findDayaccount(data);
	}

	@Override
	public Dayaccount getDayaccountById(long seqid) {
		return getDayaccountDao().getDayaccountById(seqid);
	}

	@Override
	public void insertDayaccount(Dayaccount data) {
		getDayaccountDao().insertDayaccount(data);
	}

	@Override
	public Sheet<Dayaccount> queryDayaccount(Dayaccount data, PagedFliper fliper) {
		return getDayaccountDao().queryDayaccount(data, fliper);
	}

	@Override
	public void updateDayaccount(Dayaccount data) {
		getDayaccountDao().updateDayaccount(data);
	}

	@Override
	public int sumDayaccount(Dayaccount idata) {
		return getDayaccountDao().sumDayaccount(idata);
	}

	public IDayaccountDao getDayaccountDao() {
		return dayaccountDao;
	}

	public void setDayaccountDao(IDayaccountDao dayaccountDao) {
		this.dayaccountDao = dayaccountDao;
	}

	@Override
	public Dayaccount generateDayaccount(String theDate, String accountType, String accountNo, String dayendType) {
		// The previous day comes from TimeUtil.addDate with unit D and offset -1. The lookup
		// matches it together with account type, account number and day-end type.
		String lastDate = TimeUtil.addDate(theDate, "D", -1);
		Dayaccount lastDayaccount = null;
		Dayaccount curDayaccount = new Dayaccount();
		curDayaccount.setBalancedate(theDate);
		curDayaccount.setYesterdaybalance(0);
		curDayaccount.setAccounttype(accountType);
		curDayaccount.setAccountno(accountNo);
		curDayaccount.setEdittime(TimeUtil.timeofnow());
		Dayaccount data = new Dayaccount();
		data.setBalancedate(lastDate);
		data.setAccounttype(accountType);
		data.setDayendtype(dayendType);
		data.setAccountno(accountNo);
		//昨日日结数据
		PagedFliper fliper = new PagedFliper();
		List<Dayaccount> listLast = (List) queryDayaccount(data, fliper).getDatas();
		// When several rows match, only the first returned is used; with none, yesterday's balance
		// stays 0.
		if (listLast.size() > 0) {
			lastDayaccount = listLast.get(0);
			curDayaccount.setYesterdaybalance(lastDayaccount.getTodaybalance());
		}
		
		//取出今日交易信息
		Accountitem accountitem = new Accountitem();
		accountitem.setBalancedate(theDate);
		accountitem.setTranstype(dayendType);
		accountitem.setAccounttype(accountType);
		// The channel type is the last two characters of accountNo; a number shorter than two
		// characters throws StringIndexOutOfBoundsException.
		accountitem.setBizchanneltype(accountNo.substring(accountNo.length()-2,accountNo.length()));
		accountitem.setAccountno(accountNo);
		
		//统计今日总借方
		accountitem.setTransdirection(CardFunctionConstant.TRANS_DIRECTION_DEBIT);
		// The same filter object serves both sums, with only the direction changed in between.
		// Math.abs makes both totals non-negative whatever sign the stored amounts carry.
		curDayaccount.setDebitsum(Math.abs(IFacade.INSTANCE.getAccountitemSum(accountitem)));
		//统计今日总贷方
		accountitem.setTransdirection(CardFunctionConstant.TRANS_DIRECTION_CREDIT);
		curDayaccount.setCreditsum(Math.abs(IFacade.INSTANCE.getAccountitemSum(accountitem)));
		//统计今天余额变动
		curDayaccount.setTodaysum(curDayaccount.getCreditsum()-curDayaccount.getDebitsum());
		//统计今天账户余额
		curDayaccount.setTodaybalance(curDayaccount.getYesterdaybalance()+curDayaccount.getTodaysum());
		// Example: yesterday 100, debits 30 and credits 50 give todaysum 20 and todaybalance 120.
		return curDayaccount;
	}
}
