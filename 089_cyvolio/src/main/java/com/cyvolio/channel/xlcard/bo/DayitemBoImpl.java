/*
 * Builds one day's closing record for a ledger item from the previous day's closing balance and
 * that day's debit and credit totals. It also passes CRUD, paged query and a sum straight to an
 * injected IDayitemDao. generateDayitem reads yesterday's record through queryDayitem, sums the
 * day's account items through IFacade.INSTANCE, and returns the new Dayitem without saving it.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IDayitemDao;
import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.vo.Accountitem;
import com.cyvolio.channel.xlcard.vo.Dayitem;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Collection;
import java.util.Iterator;

public class DayitemBoImpl extends BaseBo implements IDayitemBo {

	/**
	 * Set through setDayitemDao; the DAO-backed methods throw NullPointerException before
	 * injection.
	 */
	private IDayitemDao dayitemDao;

	@Override
	public void deleteDayitemById(long... seqids) {
		getDayitemDao().deleteDayitemById(seqids);
	}

	@Override
	public void deleteDayitem(Dayitem data) {
		getDayitemDao().deleteDayitem(data);
	}

	@Override
	public Dayitem findDayitem(Dayitem data) {
		return getDayitemDao().findDayitem(data);
	}

	@Override
	public Dayitem getDayitemById(long seqid) {
		return getDayitemDao().getDayitemById(seqid);
	}

	@Override
	public void insertDayitem(Dayitem data) {
		getDayitemDao().insertDayitem(data);
	}

	@Override
	public Sheet<Dayitem> queryDayitem(Dayitem data, PagedFliper fliper) {
		return getDayitemDao().queryDayitem(data, fliper);
	}

	@Override
	public void updateDayitem(Dayitem data) {
		getDayitemDao().updateDayitem(data);
	}

	public IDayitemDao getDayitemDao() {
		return dayitemDao;
	}

	public void setDayitemDao(IDayitemDao dayitemDao) {
		this.dayitemDao = dayitemDao;
	}

	@Override
	public double sumDayitem(Dayitem idata) {
		return getDayitemDao().sumDayitem(idata);
	}

	/**
	 * 仅按一个交易类型生成科目日结
	 * @param theDate
	 * @param itemNo
	 * @param dayendType
	 * @return
	 * @throws Exception
	 */
	@Override
	public Dayitem generateDayitem(String theDate, String itemNo, String dayendType) throws Exception {
		String lastDate = TimeUtil.addDate(theDate, "D", -1);
		Dayitem lastDayitem = null;
		Dayitem curDayitem = new Dayitem();
		curDayitem.setBalancedate(theDate);
		curDayitem.setYesterdaybalance(0);
		curDayitem.setItemno(itemNo);
		curDayitem.setEdittime(TimeUtil.timeofnow());
		Dayitem data = new Dayitem();
		data.setBalancedate(lastDate);
		data.setItemno(itemNo);
		data.setDayendtype(dayendType);
		// 从昨日日结数据里获取结余
		PagedFliper fliper = new PagedFliper();
		// Yesterday's record is matched by date, item number and day-end type. Only the first row
		// is used, and with no rows yesterday's balance stays 0.
		Sheet<Dayitem> sheetLast = queryDayitem(data, fliper);
		if (sheetLast.getRowcount() > 0) {
			Collection coll = sheetLast.getDatas();
			Iterator it = coll.iterator();
			if (it.hasNext()) {
				lastDayitem = (Dayitem) it.next();
				curDayitem.setYesterdaybalance(lastDayitem.getTodaybalance());
			}
		}

		// 取出今日交易信息
		Accountitem accountitem = new Accountitem();
		accountitem.setBalancedate(theDate);
		accountitem.setItemno(itemNo);
		// Unlike the account closing, the day's items are filtered only by date, item number and
		// transaction type, with no account type or number.
		accountitem.setTranstype(dayendType);

		// 统计今日总借方
		accountitem.setTransdirection(CardFunctionConstant.TRANS_DIRECTION_DEBIT);
		// Both sums pass through Math.abs, so each total is non-negative whatever sign the stored
		// amounts carry.
		curDayitem.setDebitsum(Math.abs(IFacade.INSTANCE.getAccountitemSum(accountitem)));
		// 统计今日总贷方
		accountitem.setTransdirection(CardFunctionConstant.TRANS_DIRECTION_CREDIT);
		curDayitem.setCreditsum(Math.abs(IFacade.INSTANCE.getAccountitemSum(accountitem)));
		// 统计今天余额变动
		curDayitem.setTodaysum(curDayitem.getCreditsum() - curDayitem.getDebitsum());
		// 统计今天账户余额
		curDayitem.setTodaybalance(curDayitem.getYesterdaybalance() + curDayitem.getTodaysum());

		// Example: yesterday 500, debits 120 and credits 20 give todaysum -100 and todaybalance
		// 400.
		return curDayitem;
	}
}
