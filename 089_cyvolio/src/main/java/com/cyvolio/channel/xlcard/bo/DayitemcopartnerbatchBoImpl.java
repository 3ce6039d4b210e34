/*
 * Builds per-day balance records keyed by date, copartnerid, batchno and itemno, and passes plain
 * create, read, update, delete and paged query calls to the injected DAO.
 * generateDayitemcopartnerbatch turns one Accountitem into a new record for a given date. It
 * starts every amount at 0.0 and carries over the previous day's todaybalance, read through
 * IFacade.INSTANCE rather than the DAO. It then fills one of four sums from the item's direction
 * and type, and derives todaysum and todaybalance from them. The record it returns is not saved
 * here; persisting it is left to the caller.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IDayitemcopartnerbatchDao;
import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.vo.Accountitem;
import com.cyvolio.channel.xlcard.vo.Dayitemcopartnerbatch;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Collection;
import java.util.Iterator;

public class DayitemcopartnerbatchBoImpl extends BaseBo implements
		IDayitemcopartnerbatchBo {

	/**
	 * Set through setDayitemcopartnerbatchDao before use; the delegating methods all reach it
	 * through the getter.
	 */
	private IDayitemcopartnerbatchDao dayitemcopartnerbatchDao;

	@Override
	public void deleteDayitemcopartnerbatchById(long... seqids) {
		getDayitemcopartnerbatchDao().deleteDayitemcopartnerbatchById(seqids);
	}

	@Override
	public void deleteDayitemcopartnerbatch(Dayitemcopartnerbatch data) {
		getDayitemcopartnerbatchDao().deleteDayitemcopartnerbatch(data);
	}

	@Override
	public Dayitemcopartnerbatch findDayitemcopartnerbatch(Dayitemcopartnerbatch data) {
		return getDayitemcopartnerbatchDao().findDayitemcopartnerbatch(data);
	}

	@Override
	public Dayitemcopartnerbatch getDayitemcopartnerbatchById(long seqid) {
		return getDayitemcopartnerbatchDao().getDayitemcopartnerbatchById(seqid);
	}

	@Override
	public void insertDayitemcopartnerbatch(Dayitemcopartnerbatch data) {
		getDayitemcopartnerbatchDao().insertDayitemcopartnerbatch(data);
	}

	@Override
	public com.cyvolio.common.util.Sheet<Dayitemcopartnerbatch> queryDayitemcopartnerbatch(
			Dayitemcopartnerbatch data, PagedFliper fliper) {
		return getDayitemcopartnerbatchDao().queryDayitemcopartnerbatch(data, fliper);
	}

	@Override
	public void updateDayitemcopartnerbatch(Dayitemcopartnerbatch data) {
		getDayitemcopartnerbatchDao().updateDayitemcopartnerbatch(data);
	}

	public IDayitemcopartnerbatchDao getDayitemcopartnerbatchDao() {
		return dayitemcopartnerbatchDao;
	}

	public void setDayitemcopartnerbatchDao(
			IDayitemcopartnerbatchDao dayitemcopartnerbatchDao) {
		this.dayitemcopartnerbatchDao = dayitemcopartnerbatchDao;
	}

	@Override
	public Dayitemcopartnerbatch generateDayitemcopartnerbatch(String theDate,Accountitem accountitem) {
		Dayitemcopartnerbatch curDayitemcopartnerbatch = new Dayitemcopartnerbatch();
		curDayitemcopartnerbatch.setBalancedate(theDate);
		curDayitemcopartnerbatch.setCopartnerid(accountitem.getCopartnerid());
		curDayitemcopartnerbatch.setBatchno(accountitem.getAccountno());		
		curDayitemcopartnerbatch.setItemno(accountitem.getItemno());
		// All four sums and yesterday's balance start at 0.0 so the totals below stay defined when
		// no earlier record exists, or when the item matches no direction and type.
		curDayitemcopartnerbatch.setYesterdaybalance(0.0);
		curDayitemcopartnerbatch.setDebitsum(0.0);
		curDayitemcopartnerbatch.setDebitcancelsum(0.0);
		curDayitemcopartnerbatch.setCreditsum(0.0);
		curDayitemcopartnerbatch.setCreditcancelsum(0.0);
		curDayitemcopartnerbatch.setEdittime(TimeUtil.timeofnow());
		
		//取前一日的余额记录
		String lastDate = TimeUtil.addDate(theDate, "D", -1);
		// The query record carries the same copartner, batch and item keys as the new record but
		// the previous date, so it selects that key's row for the day before.
		Dayitemcopartnerbatch qdata = new Dayitemcopartnerbatch();
		qdata.setBalancedate(lastDate);
		qdata.setCopartnerid(accountitem.getCopartnerid());
		qdata.setBatchno(accountitem.getAccountno());
		qdata.setItemno(accountitem.getItemno());
		PagedFliper fliper = new PagedFliper(0,0,null);
		Sheet<Dayitemcopartnerbatch> lastSheet = IFacade.INSTANCE.queryDayitemcopartnerbatch(qdata, fliper);
		// Only the first returned row is used; with none, yesterdaybalance stays 0.0.
		if(lastSheet.getRowcount() > 0){
			Collection coll = lastSheet.getDatas();
			Iterator it = coll.iterator();
			Dayitemcopartnerbatch batch = (Dayitemcopartnerbatch)it.next();			
			curDayitemcopartnerbatch.setYesterdaybalance(batch.getTodaybalance());			
		}
		
		//账户分科目统计信息
		if(accountitem.getTransdirection().equals(CardFunctionConstant.TRANS_DIRECTION_DEBIT)){
			// Appending "" turns transtype into a string so it can be compared with "N" and "C";
			// any other value leaves every sum at 0.0. Math.abs keeps each stored sum non-negative
			// whatever the sign of transqty.
			if((accountitem.getTranstype() + "").equals("N")){
				curDayitemcopartnerbatch.setDebitsum(Math.abs(accountitem.getTransqty()));
			}else if((accountitem.getTranstype() + "").equals("C")){
				curDayitemcopartnerbatch.setDebitcancelsum(Math.abs(accountitem.getTransqty()));
			}			
		}else if(accountitem.getTransdirection().equals(CardFunctionConstant.TRANS_DIRECTION_CREDIT)){
			if((accountitem.getTranstype() + "").equals("N")){
				curDayitemcopartnerbatch.setCreditsum(Math.abs(accountitem.getTransqty()));
			}else if((accountitem.getTranstype() + "").equals("C")){
				curDayitemcopartnerbatch.setCreditcancelsum(Math.abs(accountitem.getTransqty()));
			}			
		}
		// Credits and credit cancels add, debits and debit cancels subtract. For example, a credit
		// item of type N with transqty -50 gives creditsum 50 and todaysum 50, and with
		// yesterday's balance of 100, todaybalance becomes 150.
		curDayitemcopartnerbatch.setTodaysum(curDayitemcopartnerbatch.getCreditsum()+curDayitemcopartnerbatch.getCreditcancelsum()-
				curDayitemcopartnerbatch.getDebitsum()-curDayitemcopartnerbatch.getDebitcancelsum());
		curDayitemcopartnerbatch.setTodaybalance(curDayitemcopartnerbatch.getYesterdaybalance()+curDayitemcopartnerbatch.getTodaysum());
		return curDayitemcopartnerbatch;
	}

	/**
	 * Hands the date straight to the DAO; which rows it produces is decided there.
	 */
	@Override
	public void generateCurNoTrans(String theDate) {
		getDayitemcopartnerbatchDao().generateCurNoTrans(theDate);
	}

}
